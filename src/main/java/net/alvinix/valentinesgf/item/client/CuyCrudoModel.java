/*
 * GeckoLib model for CuyCrudoItem that maps every instance to one fixed geometry, texture and
 * animation path in the valentinesgf namespace.
 */
package net.alvinix.valentinesgf.item.client;

import net.alvinix.valentinesgf.item.custom.CuyCrudoItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CuyCrudoModel extends GeoModel<CuyCrudoItem> {
    @Override
    public ResourceLocation getModelResource(CuyCrudoItem object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/cuycrudo.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CuyCrudoItem object) {
        // The same three paths are also returned by CuyCrudoGiganteModel.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/item/cuycrudo.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CuyCrudoItem object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/cuycrudo.animation.json");
    }

}
