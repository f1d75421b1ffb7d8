/*
 * Renders the love arrow projectile with LoveArrowModel, turning it to the entity's interpolated
 * yaw and pitch before drawing it with one fixed texture. The model is baked once in the
 * constructor and reused for every frame.
 */
package net.alvinix.valentinesgf.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.alvinix.valentinesgf.entity.custom.LoveArrowEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class LoveArrowRenderer extends EntityRenderer<LoveArrowEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/projectiles/love_arrow.png");
    private final LoveArrowModel<LoveArrowEntity> model;

    public LoveArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new LoveArrowModel<>(context.bakeLayer(LoveArrowModel.LAYER_LOCATION));
    }

    @Override
    public void render(LoveArrowEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        // Blends last tick's rotation with the current one by partialTicks so the turn looks
        // smooth between ticks; e.g. yRotO 10, yRot 20 and partialTicks 0.5 give 15.
        float yaw = Mth.lerp(partialTicks, entity.yRotO, entity.getYRot());
        float pitch = Mth.lerp(partialTicks, entity.xRotO, entity.getXRot());

        // Yaw is shifted by -90 degrees before the Z-axis pitch turn, and the order matters
        // because each mulPose rotates the frame left by the previous one.
        poseStack.mulPose(Axis.YP.rotationDegrees(yaw - 90.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));

        VertexConsumer vertexconsumer = buffer.getBuffer(this.model.renderType(TEXTURE));
        // 0xFFFFFFFF is opaque white, so the texture's colours are drawn unchanged.
        this.model.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);

        // The pose is popped before super.render so the arrow's rotation does not carry into
        // anything the base renderer draws, such as a name tag.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(LoveArrowEntity entity) {
        return TEXTURE;
    }
}
