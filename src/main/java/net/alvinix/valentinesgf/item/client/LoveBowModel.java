/*
 * GeckoLib model for LoveBowItem that returns one fixed geometry, texture and animation path for
 * every instance.
 */
package net.alvinix.valentinesgf.item.client;

import net.alvinix.valentinesgf.item.custom.LoveBowItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LoveBowModel extends GeoModel<LoveBowItem> {
    @Override
    public ResourceLocation getModelResource(LoveBowItem object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/love_bow.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LoveBowItem object) {
        // The bow borrows the texture under textures/entity/cupid rather than one under
        // textures/item.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/cupid/cupid.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LoveBowItem object) {
        // This file has to define the "pull" and "idle" animations that LoveBowItem plays by name.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/love_bow.animation.json");
    }

}
