/*
 * Draws ChocoBearEntity with ChocoBearModel, enlarged 1.3 times with a half-block shadow radius,
 * and returns a fixed texture path.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.ChocoBearEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ChocoBearRenderer extends GeoEntityRenderer<ChocoBearEntity> {
    public ChocoBearRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ChocoBearModel());
        this.shadowRadius = 0.5f;

        // Both factors scale only the drawn model; the 0.7 by 1.5 hitbox from ModEntities is
        // unchanged, so the visual size can differ from the collision box.
        this.scaleWidth = 1.3f;
        this.scaleHeight = 1.3f;
    }

    @Override
    public ResourceLocation getTextureLocation(ChocoBearEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/chocobear/chocobear.png");
    }
}
