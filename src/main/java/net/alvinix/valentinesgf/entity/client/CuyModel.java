/*
 * Gives Cuy the same geometry, texture and animation files as CuyGiganteModel. After each frame's
 * animation is applied, it shows one of two head bones and hides the other according to the
 * entity's estadoParpadeo value, with both bones' scales reset first.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.Cuy;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class CuyModel extends GeoModel<Cuy> {
    @Override
    public ResourceLocation getModelResource(Cuy animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/cuy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Cuy animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/cuy/cuy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Cuy animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/cuy.animation.json");
    }

    /**
     * GeckoLib calls this after the frame's animation has been applied, so the bone changes made
     * here are what gets drawn.
     */
    @Override
    public void setCustomAnimations(Cuy animatable, long instanceId, AnimationState<Cuy> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // 1. Obtenemos la referencia a las cajas (bones)
        GeoBone cabeza1 = this.getAnimationProcessor().getBone("cabeza1");
        GeoBone cabeza2 = this.getAnimationProcessor().getBone("cabeza2");

        // Both bones must be present; if either lookup returns null, neither is touched and the
        // head stays as the animation left it.
        if (cabeza1 != null && cabeza2 != null) {
            // Resetear escalas a 1
            cabeza1.setScaleX(1.0f);
            // Each axis is reset to 1 every frame so that no scale set by the animation file
            // carries over to either head.
            cabeza1.setScaleY(1.0f);
            cabeza1.setScaleZ(1.0f);

            cabeza2.setScaleX(1.0f);
            cabeza2.setScaleY(1.0f);
            cabeza2.setScaleZ(1.0f);

            // 1 selects cabeza1; 0, 2 or any other value selects cabeza2, so while both bones
            // exist exactly one head is visible.
            if (animatable.estadoParpadeo == 1) {
                // Mostrar HOLGADO_1, Ocultar NORMAL
                cabeza1.setHidden(false);
                cabeza2.setHidden(true);
            } else {
                // Mostrar NORMAL, Ocultar HOLGADO_1
                cabeza1.setHidden(true);
                cabeza2.setHidden(false);
            }
        }
    }
}
