/*
 * Draws the Ignacio girlfriend entity through GeckoLib's GeoEntityRenderer. It uses an
 * IgnacioGirlfriendEntityModel, a shadow radius of 0.5, and unscaled width and height.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.IgnacioGirlfriendEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class IgnacioGirlfriendEntityRenderer extends GeoEntityRenderer<IgnacioGirlfriendEntity> {
    public IgnacioGirlfriendEntityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IgnacioGirlfriendEntityModel());
        this.shadowRadius = 0.5f;
        this.scaleWidth = 1f;
        this.scaleHeight = 1f;
    }

    @Override
    public ResourceLocation getTextureLocation(IgnacioGirlfriendEntity animatable) {
        // Matches the path the model's getTextureResource returns, so both lookups resolve to the
        // same image.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/ignaciogirlfriend/noviai.png");
    }
}
