/*
 * Points GeckoLib at the winged heart's geometry, texture and animation files under the
 * valentinesgf namespace. Each method ignores its argument and returns a fixed path, so every
 * winged heart shares one model, skin and animation set.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.WingedHeartEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WingedHeartEntityModel extends GeoModel<WingedHeartEntity> {
    @Override
    public ResourceLocation getModelResource(WingedHeartEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/winged_heart.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WingedHeartEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/winged_heart/winged_heart.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WingedHeartEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/winged_heart.animation.json");
    }
}
