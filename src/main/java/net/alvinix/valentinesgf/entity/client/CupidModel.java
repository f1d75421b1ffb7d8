/*
 * Gives GeckoLib the geometry, texture and animation files for Cupid. Every method ignores its
 * animatable argument, so all Cupid entities share one look and one animation set.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CupidModel extends GeoModel<CupidEntity> {
    @Override
    public ResourceLocation getModelResource(CupidEntity animatable) {
        // Resource paths are relative to the valentinesgf asset namespace; a missing file shows up
        // only when GeckoLib loads the model.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/cupid.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CupidEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/cupid/cupid.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CupidEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/cupid.animation.json");
    }
}
