/*
 * GeckoLib model for the giant cooked item that returns the same fixed valentinesgf resource paths
 * for every instance and ignores the argument passed in.
 */
package net.alvinix.valentinesgf.item.client;

import net.alvinix.valentinesgf.item.custom.CuyCocidoGiganteItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CuyCocidoGiganteModel extends GeoModel<CuyCocidoGiganteItem> {
    @Override
    public ResourceLocation getModelResource(CuyCocidoGiganteItem object) {
        // Only this geometry file sets it apart from CuyCocidoModel; the texture and animation
        // file are the same ones that model uses, so both geometries are driven by one clip.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/cuycocidogigante.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CuyCocidoGiganteItem object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/item/cuycocido.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CuyCocidoGiganteItem object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/cuycocido.animation.json");
    }

}
