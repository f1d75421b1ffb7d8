/*
 * Draws the Diego girlfriend entity through GeckoLib's GeoEntityRenderer. It uses a
 * DiegoGirlfriendEntityModel built once per renderer, a shadow of radius 0.5, and unscaled width
 * and height.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.DiegoGirlfriendEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DiegoGirlfriendEntityRenderer extends GeoEntityRenderer<DiegoGirlfriendEntity> {
    public DiegoGirlfriendEntityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DiegoGirlfriendEntityModel());
        this.shadowRadius = 0.5f;
        this.scaleWidth = 1f;
        this.scaleHeight = 1f;
    }

    @Override
    public ResourceLocation getTextureLocation(DiegoGirlfriendEntity animatable) {
        // The same texture path is returned for every entity instance, whatever its state.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/diegogirlfriend/noviadiego.png");
    }
}
