/*
 * Maps the infected zombie to its GeckoLib geometry, texture and animation files in the
 * valentinesgf namespace. The entity argument is never read, so every zombie shares the same three
 * resources and no bones are adjusted in code.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.InfectedZombie;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedZombieModel extends GeoModel<InfectedZombie> {
    
    @Override
    public ResourceLocation getModelResource(InfectedZombie animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/infected_zombie.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfectedZombie animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/infected_zombie/infected_zombie.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfectedZombie animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/infected_zombie.animation.json");
    }
}
