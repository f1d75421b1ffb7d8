/*
 * Reuses the small cuy's geometry, texture and animation files for CuyGigante, so both creatures
 * share one model. After the animation is applied each frame, setCustomAnimations shows exactly
 * one of two head bones based on the entity's estadoParpadeo field: cabeza1 when it equals 1,
 * cabeza2 for any other value.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.CuyGigante;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class CuyGiganteModel extends GeoModel<CuyGigante> {
    @Override
    public ResourceLocation getModelResource(CuyGigante animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/cuy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CuyGigante animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/cuy/cuy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CuyGigante animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/cuy.animation.json");
    }

    /**
     * GeckoLib calls this after the frame's animation has posed the bones, so the scale reset and
     * visibility choice here override what the animation set.
     */
    @Override
    public void setCustomAnimations(CuyGigante animatable, long instanceId, AnimationState<CuyGigante> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // 1. Obtenemos la referencia a las cajas (bones)
        GeoBone cabeza1 = this.getAnimationProcessor().getBone("cabeza1");
        GeoBone cabeza2 = this.getAnimationProcessor().getBone("cabeza2");

        // If the geo file lacks either bone, the whole step is skipped and both heads keep
        // whatever state the animation left them in.
        if (cabeza1 != null && cabeza2 != null) {
            // Resetear escalas a 1
            cabeza1.setScaleX(1.0f);
            cabeza1.setScaleY(1.0f);
            cabeza1.setScaleZ(1.0f);

            cabeza2.setScaleX(1.0f);
            cabeza2.setScaleY(1.0f);
            cabeza2.setScaleZ(1.0f);

            // Any value other than 1, for example 0 or 2, falls to the else branch and shows
            // cabeza2.
            if (animatable.estadoParpadeo == 1) {
                cabeza1.setHidden(false);
                cabeza2.setHidden(true);
            } else {
                cabeza1.setHidden(true);
                cabeza2.setHidden(false);
            }
        }
    }
}
