/*
 * Draws the winged heart through GeckoLib with WingedHeartEntityModel, scaled to 1.85 times its
 * modelled width and height and casting a half-block shadow.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.WingedHeartEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WingedHeartEntityRenderer extends GeoEntityRenderer<WingedHeartEntity> {
    public WingedHeartEntityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WingedHeartEntityModel());
        this.shadowRadius = 0.5f;
        this.scaleWidth = 1.85f;
        this.scaleHeight = 1.85f;
    }

    @Override
    public ResourceLocation getTextureLocation(WingedHeartEntity animatable) {
        // Same path as WingedHeartEntityModel.getTextureResource; changing one without the other
        // makes the two disagree.
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/winged_heart/winged_heart.png");
    }
}
