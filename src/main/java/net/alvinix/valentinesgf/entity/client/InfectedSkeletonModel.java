/*
 * Points GeckoLib at the fixed geometry, texture and animation resources for the infected skeleton
 * under the valentinesgf namespace. None of the methods reads the entity passed in, so all
 * instances use the same files and no bones are changed per frame.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.InfectedSkeleton;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedSkeletonModel extends GeoModel<InfectedSkeleton> {
    
    @Override
    public ResourceLocation getModelResource(InfectedSkeleton animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/infected_skeleton.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfectedSkeleton animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/infected_skeleton/infected_skeleton.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfectedSkeleton animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/infected_skeleton.animation.json");
    }
}
