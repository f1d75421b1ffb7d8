/*
 * GeckoLib model for the giant raw item that returns fixed valentinesgf resource paths and ignores
 * the instance passed in.
 */
package net.alvinix.valentinesgf.item.client;

import net.alvinix.valentinesgf.item.custom.CuyCrudoGiganteItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CuyCrudoGiganteModel extends GeoModel<CuyCrudoGiganteItem> {
    @Override
    public ResourceLocation getModelResource(CuyCrudoGiganteItem object) {
        // All three paths here, including this geometry file, are the same ones CuyCrudoModel
        // returns, so both models resolve to identical resources.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/cuycrudo.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CuyCrudoGiganteItem object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/item/cuycrudo.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CuyCrudoGiganteItem object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/cuycrudo.animation.json");
    }

}
