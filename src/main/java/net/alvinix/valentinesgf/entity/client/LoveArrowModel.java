/*
 * Defines the love arrow's geometry as one root part, Arrow1, built from three boxes and two child
 * planes, and draws it unchanged every frame. createBodyLayer describes the mesh on a 32x32
 * texture. The layer registered under LAYER_LOCATION is baked from that description and passed to
 * the constructor, which looks up the child by the name "Arrow1", so both places must use the same
 * name. setupAnim is empty, so the arrow never animates and its whole orientation comes from the
 * renderer's pose stack.
 */
package net.alvinix.valentinesgf.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.alvinix.valentinesgf.entity.custom.LoveArrowEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class LoveArrowModel<T extends LoveArrowEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("valentinesgf", "lovearrow"), "main");

    /**
     * Root of the mesh; rendering this one part also draws both child planes attached to it.
     */
    private final ModelPart Arrow1;

    public LoveArrowModel(ModelPart root) {
        this.Arrow1 = root.getChild("Arrow1");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The three boxes are a 0.25-wide shaft 9 units long and two planes whose X width is 0, so
        // they render as flat textured cards. The pose offsets the part by (1, 0.75, 0) and turns
        // it about 90 degrees (1.5708 rad) around Y and -90 degrees around Z, which lays the
        // vertical shaft along a horizontal axis.
        PartDefinition Arrow1 = partdefinition.addOrReplaceChild("Arrow1", CubeListBuilder.create()
                        .texOffs(27, 11).addBox(-0.125F, -9.0F, -0.125F, 0.25F, 9.0F, 0.25F,
                                new CubeDeformation(0.0F))
                        .texOffs(11, 10).addBox(0.0F, -0.5F, -1.2F, 0.0F, 2.5F, 2.45F,
                                new CubeDeformation(0.0F))
                        .texOffs(0, 10).addBox(-0.025F, -10.0F, -2.375F, 0.0F, 4.0F, 4.75F,
                                new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(1.0F, 0.75F, 0.0F, 0.0F, 1.5708F, -1.5708F));

        // Same size as the large card in Arrow1 but turned -90 degrees about Y, so the two cards
        // stand at right angles to each other.
        Arrow1.addOrReplaceChild("cube_r1", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(0.0F, -4.0F, 0.0F, 0.0F, 4.0F, 4.75F,
                                new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(2.35F, -6.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

        // Small card matching the 2.5 by 2.45 plane in Arrow1, also turned -90 degrees about Y to
        // cross it.
        Arrow1.addOrReplaceChild("cube_r2", CubeListBuilder.create()
                        .texOffs(12, 0).addBox(0.0F, -1.25F, -1.225F, 0.0F, 2.5F, 2.45F,
                                new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.025F, 0.75F, 0.0F, 0.0F, -1.5708F, 0.0F));

        return LayerDefinition.create(meshdefinition, 32, 32);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int packedColor) {
        Arrow1.render(poseStack, vertexConsumer, packedLight, packedOverlay, packedColor);
    }
}
