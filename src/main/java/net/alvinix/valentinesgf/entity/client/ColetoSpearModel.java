/*
 * Tells GeckoLib where the ColetoSpear projectile's geometry, texture and animation files are. The
 * entity passed in is never read, so every spear is drawn from the same resources.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.ColetoSpear;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ColetoSpearModel extends GeoModel<ColetoSpear> {

    @Override
    public ResourceLocation getModelResource(ColetoSpear object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/coleto_spear.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ColetoSpear object) {
        // The texture is stored in the coleto folder next to the boss's own texture, not in a
        // folder of its own.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/coleto/coleto_spear.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ColetoSpear animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/coleto_spear.animation.json");
    }



}
