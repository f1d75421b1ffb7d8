/*
 * Supplies GeckoLib with the geometry, texture and animation files for the Ignacio girlfriend
 * entity, and adjusts bones each time setCustomAnimations runs. The head follows the entity's look
 * direction unless the current animation on main_controller is something other than a walk or sit
 * clip. The entity's bocaType, eyeType and blushType fields pick which mouth, eye and blush bones
 * are shown. For each group the scale is reset to 1, then one bone is shown and the rest hidden.
 * The hidden and scale values written here stay on the bones until a later call sets them again.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.IgnacioGirlfriendEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class IgnacioGirlfriendEntityModel extends GeoModel<IgnacioGirlfriendEntity> {
    
    @Override
    public ResourceLocation getModelResource(IgnacioGirlfriendEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/noviai.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(IgnacioGirlfriendEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/ignaciogirlfriend/noviai.png");
    }

    @Override
    public ResourceLocation getAnimationResource(IgnacioGirlfriendEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/noviai.animation.json");
    }

    @Override
    public void setCustomAnimations(IgnacioGirlfriendEntity animatable, long instanceId, AnimationState<IgnacioGirlfriendEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Head Rotation logic
        GeoBone head = this.getAnimationProcessor().getBone("Head");
        // A model file without a Head bone skips look tracking entirely.
        if (head != null) {
            // The cast is unchecked. A missing controller, or one with nothing playing, leaves
            // isDoingAction false, so the head follows the look direction.
            AnimationController<GeoAnimatable> controller = (AnimationController<GeoAnimatable>) animatable.getAnimatableInstanceCache().getManagerForId(instanceId).getAnimationControllers().get("main_controller");
            boolean isDoingAction = false;
            if (controller != null && controller.getCurrentAnimation() != null) {
                // The check is a substring test on the animation's string form. Any animation
                // whose text contains walk or sit counts as passive and keeps look tracking.
                String currentAnimName = controller.getCurrentAnimation().toString();
                if (!currentAnimName.contains("walk") && !currentAnimName.contains("sit")) {
                    isDoingAction = true;
                }
            }

            if (!isDoingAction) {
                EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
                // Head angles arrive in degrees and bones take radians. For example, a headPitch
                // of 30 becomes 30 × π/180 ≈ 0.524.
                head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
                head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
            }
        }

        // Boca bones logic (1-7)
        GeoBone boca1 = this.getAnimationProcessor().getBone("Boca1");
        GeoBone boca2 = this.getAnimationProcessor().getBone("Boca2");
        GeoBone boca3 = this.getAnimationProcessor().getBone("Boca3");
        GeoBone boca4 = this.getAnimationProcessor().getBone("Boca4");
        GeoBone boca5 = this.getAnimationProcessor().getBone("Boca5");
        GeoBone boca6 = this.getAnimationProcessor().getBone("Boca6");
        GeoBone boca7 = this.getAnimationProcessor().getBone("Boca7");

        // Special eyes bones logic
        GeoBone eyes1 = this.getAnimationProcessor().getBone("Eyes1");
        GeoBone eyes2 = this.getAnimationProcessor().getBone("Eyes2");

        // Special blush bones logic
        GeoBone blush1 = this.getAnimationProcessor().getBone("Blush1");
        GeoBone blush2 = this.getAnimationProcessor().getBone("Blush2");

        // Reset scale to default
        boca1.setScaleX(1.0f); boca1.setScaleY(1.0f); boca1.setScaleZ(1.0f);
        boca2.setScaleX(1.0f); boca2.setScaleY(1.0f); boca2.setScaleZ(1.0f);
        boca3.setScaleX(1.0f); boca3.setScaleY(1.0f); boca3.setScaleZ(1.0f);
        boca4.setScaleX(1.0f); boca4.setScaleY(1.0f); boca4.setScaleZ(1.0f);
        boca5.setScaleX(1.0f); boca5.setScaleY(1.0f); boca5.setScaleZ(1.0f);
        boca6.setScaleX(1.0f); boca6.setScaleY(1.0f); boca6.setScaleZ(1.0f);
        boca7.setScaleX(1.0f); boca7.setScaleY(1.0f); boca7.setScaleZ(1.0f);

        // Logic for hiding bocas
        if (animatable.bocaType == 1) {
            boca1.setHidden(false); boca2.setHidden(true); boca3.setHidden(true); boca4.setHidden(true); boca5.setHidden(true); boca6.setHidden(true); boca7.setHidden(true);
        } else if (animatable.bocaType == 2) {
            boca1.setHidden(true); boca2.setHidden(false); boca3.setHidden(true); boca4.setHidden(true); boca5.setHidden(true); boca6.setHidden(true); boca7.setHidden(true);
        } else if (animatable.bocaType == 3) {
            boca1.setHidden(true); boca2.setHidden(true); boca3.setHidden(false); boca4.setHidden(true); boca5.setHidden(true); boca6.setHidden(true); boca7.setHidden(true);
        } else if (animatable.bocaType == 4) {
            boca1.setHidden(true); boca2.setHidden(true); boca3.setHidden(true); boca4.setHidden(false); boca5.setHidden(true); boca6.setHidden(true); boca7.setHidden(true);
        } else if (animatable.bocaType == 5) {
            boca1.setHidden(true); boca2.setHidden(true); boca3.setHidden(true); boca4.setHidden(true); boca5.setHidden(false); boca6.setHidden(true); boca7.setHidden(true);
        } else if (animatable.bocaType == 6) {
            boca1.setHidden(true); boca2.setHidden(true); boca3.setHidden(true); boca4.setHidden(true); boca5.setHidden(true); boca6.setHidden(false); boca7.setHidden(true);
        } else if (animatable.bocaType == 7) {
            boca1.setHidden(true); boca2.setHidden(true); boca3.setHidden(true); boca4.setHidden(true); boca5.setHidden(true); boca6.setHidden(true); boca7.setHidden(false);
        }

        // Reset scale on eyes
        eyes1.setScaleX(1.0f); eyes1.setScaleY(1.0f); eyes1.setScaleZ(1.0f);
        eyes2.setScaleX(1.0f); eyes2.setScaleY(1.0f); eyes2.setScaleZ(1.0f);

        // Only the value 1 selects Eyes1. A value of 0, 2 or anything else shows Eyes2 instead, so
        // one eye bone is always visible.
        if (animatable.eyeType == 1) {
            eyes1.setHidden(false);
            eyes2.setHidden(true);
        } else {
            eyes1.setHidden(true);
            eyes2.setHidden(false);
        }

        // Reset scale on blush
        blush1.setScaleX(1.0f); blush1.setScaleY(1.0f); blush1.setScaleZ(1.0f);
        blush2.setScaleX(1.0f); blush2.setScaleY(1.0f); blush2.setScaleZ(1.0f);

        // Same two-way rule as the eyes: blushType 1 shows Blush1, and every other value shows
        // Blush2.
        if (animatable.blushType == 1) {
            blush1.setHidden(false); blush2.setHidden(true);
        } else {
            blush1.setHidden(true); blush2.setHidden(false);
        }
    }
}
