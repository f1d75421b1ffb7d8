package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.Coleto;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ColetoModel extends GeoModel<Coleto> {

    @Override
    public ResourceLocation getModelResource(Coleto object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "geo/coleto.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Coleto object) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/coleto/coleto.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Coleto animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "animations/coleto.animation.json");
    }

    @Override
    public void setCustomAnimations(Coleto animatable, long instanceId, AnimationState<Coleto> animationState) {

        super.setCustomAnimations(animatable, instanceId, animationState);

        // Note: The 'Head2' string is just the bone's name in Blockbench.
        GeoBone head = this.getAnimationProcessor().getBone("Head2");

        // A null bone means the model has no bone named "Head2"; head tracking is then skipped
        // without error.
        if (head != null) {
            // Retrieving entity model data (head rotation) from the animation state
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

            // Applying the horizontal (netHeadYaw) and vertical (headPitch) rotation to the bone.
            // GeckoLib animations conversion is: entityData.xxx() * (π / 180)
            head.setRotX(entityData.headPitch() * Mth.DEG_TO_RAD); // DEG_TO_RAD = π / 180
            // Entity head angles are in degrees and bone rotations are in radians, so 90° becomes
            // about 1.571 (π/2).
            head.setRotY(entityData.netHeadYaw() * Mth.DEG_TO_RAD);
        }
    }
}
