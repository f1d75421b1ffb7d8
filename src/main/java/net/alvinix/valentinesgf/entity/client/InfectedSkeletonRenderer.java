/*
 * Draws the infected skeleton with GeckoLib using an InfectedSkeletonModel and a shadow radius of
 * 0.5. It scales the model by 1.25 in both width and height, so a model 2 blocks tall renders 2.5
 * tall.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.InfectedSkeleton;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedSkeletonRenderer extends GeoEntityRenderer<InfectedSkeleton> {
    public InfectedSkeletonRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new InfectedSkeletonModel());
        this.shadowRadius = 0.5f;
        this.scaleWidth = 1.25f;
        this.scaleHeight = 1.25f;
    }

    @Override
    public ResourceLocation getTextureLocation(InfectedSkeleton animatable) {
        // Same texture path as the model's getTextureResource returns.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/infected_skeleton/infected_skeleton.png");
    }
}
