/*
 * GeckoLib model for CuyCocidoItem that maps every instance to one fixed geometry, texture and
 * animation path in the valentinesgf namespace.
 */
package net.alvinix.valentinesgf.item.client;

import net.alvinix.valentinesgf.item.custom.CuyCocidoItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CuyCocidoModel extends GeoModel<CuyCocidoItem> {
    @Override
    public ResourceLocation getModelResource(CuyCocidoItem object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/cuycocido.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CuyCocidoItem object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/item/cuycocido.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CuyCocidoItem object) {
        // The clip CuyCocidoItem loops by name, "cuycocido", has to be defined in this animation
        // file.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/cuycocido.animation.json");
    }

}
