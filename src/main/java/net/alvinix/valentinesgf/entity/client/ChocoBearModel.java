/*
 * Tells GeckoLib where ChocoBearEntity's geometry, texture and animation files are, all under the
 * "valentinesgf" namespace. Each lookup ignores the entity passed in, so every instance uses the
 * same three resources.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.ChocoBearEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ChocoBearModel extends GeoModel<ChocoBearEntity> {

    @Override
    public ResourceLocation getModelResource(ChocoBearEntity animatable)
    {return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/chocobear.geo.json");}

    /**
     * This path matches the one ChocoBearRenderer returns, so if one is changed the other must
     * change with it.
     */
    @Override
    public ResourceLocation getTextureResource(ChocoBearEntity animatable)
    {return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/chocobear/chocobear.png");}

    @Override
    public ResourceLocation getAnimationResource(ChocoBearEntity animatable)
    {return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/chocobear.animation.json");}
}
