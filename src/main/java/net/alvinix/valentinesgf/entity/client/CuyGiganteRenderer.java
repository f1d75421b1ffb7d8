/*
 * Draws CuyGigante with CuyGiganteModel at 5.85 times size with a 1.25-block shadow. For baby
 * entities it rescales while the bone tree is drawn, enlarging the parts under a bone named
 * "cabeza" and shrinking the rest.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.CuyGigante;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CuyGiganteRenderer extends GeoEntityRenderer<CuyGigante> {

    public CuyGiganteRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CuyGiganteModel());

        this.shadowRadius = 1.25F; // Luego puedes probar con el model scale

        // Control the size of the entity in the world:
        this.scaleWidth = 5.85F;
        this.scaleHeight = 5.85F;
    }

    @Override
    public ResourceLocation getTextureLocation(CuyGigante animatable)
    { return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/cuy/cuy.png");}

    /**
     * poseStack.scale multiplies the current matrix before super renders this bone's children, so
     * the factor applies to everything super draws in this call and adds to any scale already on
     * the stack.
     */
    @Override
    public void renderChildBones(com.mojang.blaze3d.vertex.PoseStack poseStack, CuyGigante animatable, software.bernie.geckolib.cache.object.GeoBone bone, net.minecraft.client.renderer.RenderType renderType, net.minecraft.client.renderer.MultiBufferSource bufferSource, com.mojang.blaze3d.vertex.VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        // Adults skip this block entirely and are drawn at the renderer's normal scale.
        if (animatable.isBaby()) {
            // Only a bone named exactly "cabeza" gets the 1.25 factor; every other bone, including
            // cabeza1 and cabeza2, gets 0.5, so a baby's body parts are drawn at half size.
            if (bone.getName().equals("cabeza")) {
                poseStack.scale(1.25F, 1.25F, 1.25F);
            } else {
                poseStack.scale(0.5F, 0.5F, 0.5F);
            }
        }
        super.renderChildBones(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }
}
