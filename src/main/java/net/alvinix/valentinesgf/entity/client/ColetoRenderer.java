/*
 * Draws Coleto with ColetoModel at 1.5 times size with a 1.2-block shadow radius, and returns a
 * fixed texture path.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.Coleto;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ColetoRenderer extends GeoEntityRenderer<Coleto> {

    public ColetoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ColetoModel());

        this.shadowRadius = 1.2F;

        // Scaling is visual only; the 1.5 by 2.3 hitbox registered in ModEntities stays the same.
        this.scaleWidth = 1.5F;
        this.scaleHeight = 1.5F;
    }

    @Override
    public ResourceLocation getTextureLocation(Coleto animatable)
    {return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/coleto/coleto.png");}

}
