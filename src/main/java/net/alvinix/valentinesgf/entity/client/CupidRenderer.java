/*
 * Draws CupidEntity with CupidModel at its authored scale and a half-block shadow, and returns a
 * fixed texture path.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CupidRenderer extends GeoEntityRenderer<CupidEntity> {

    public CupidRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CupidModel());
        this.shadowRadius = 0.5f;

        // At 1.0 the model is drawn as authored; raise both values together to enlarge it without
        // stretching.
        this.scaleWidth = 1.0f;
        this.scaleHeight = 1.0f;
    }

    @Override
    public ResourceLocation getTextureLocation(CupidEntity animatable)
    {return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/cupid/cupid.png");}

}
