/*
 * GeckoLib model for the Chullo armor. It points to its geometry, texture and animation JSON under
 * the valentinesgf assets. After each animation pass it turns the armorHead bone to follow the
 * wearer's head, so the hat tracks where the entity looks.
 */
package net.alvinix.valentinesgf.modarmor.client;

import net.alvinix.valentinesgf.modarmor.Chullo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ChulloModel extends GeoModel<Chullo> {

    @Override
    public ResourceLocation getModelResource(Chullo animatable) {
        // The paths are relative to the mod's assets folder, so this resolves to
        // assets/valentinesgf/geo/chullo.geo.json.
        return ResourceLocation.fromNamespaceAndPath(
                "valentinesgf", "geo/chullo.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Chullo animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "valentinesgf", "textures/armor/chullo.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Chullo animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "valentinesgf", "animations/chullo.animation.json");
    }

    @Override
    public void setCustomAnimations(Chullo animatable, long instanceId, AnimationState<Chullo> animationState) {
        // The keyframe animation runs first, and the head rotation below then overwrites that
        // bone's X and Y rotation.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // getBone returns null when the geometry has no bone with this exact name, and the head
        // tracking is then skipped.
        GeoBone headBone = getAnimationProcessor().getBone("armorHead");
        if (headBone != null) {
            // Entity model data can be missing when the armor is not being drawn on an entity, so
            // both nulls are guarded.
            EntityModelData extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (extraData != null) {
                // Pitch and yaw arrive in degrees while bones take radians, so 45° becomes 45 ×
                // π/180 ≈ 0.785.
                headBone.setRotX(extraData.headPitch() * Mth.DEG_TO_RAD);
                headBone.setRotY(extraData.netHeadYaw() * Mth.DEG_TO_RAD);
            }
        }
    }
}
