/*
 * Renders the dual arrow projectile from a baked DualArrowModel layer and one fixed texture. Each
 * frame it blends the entity's rotation between the previous and current tick and turns the pose
 * to match. It then draws the model and restores the pose before handing off to the base renderer.
 */
package net.alvinix.valentinesgf.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.alvinix.valentinesgf.entity.custom.DualArrowEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class DualArrowRenderer extends EntityRenderer<DualArrowEntity> {
    
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/projectiles/dual_arrow.png");
    private final DualArrowModel<DualArrowEntity> model;

    public DualArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new DualArrowModel<>(context.bakeLayer(DualArrowModel.LAYER_LOCATION));
    }

    @Override
    public void render(DualArrowEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Pushed so the rotations below apply only to this arrow. The matching popPose must run
        // before super.render, which then sees the untransformed pose.
        poseStack.pushPose();

        // Interpolate rotation for smooth animation
        float yaw = Mth.lerp(partialTicks, entity.yRotO, entity.getYRot());
        float pitch = Mth.lerp(partialTicks, entity.xRotO, entity.getXRot());
        
        // Apply rotations so the arrow points in the direction of travel
        poseStack.mulPose(Axis.YP.rotationDegrees(yaw - 90.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));

        // Render the model
        VertexConsumer vertexConsumer = buffer.getBuffer(model.renderType(TEXTURE));
        // Uses the light from packedLight, no hurt overlay, and colour 0xFFFFFFFF, which is opaque
        // white and leaves the texture untinted.
        model.renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);

        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(DualArrowEntity entity) {
        return TEXTURE;
    }
}
