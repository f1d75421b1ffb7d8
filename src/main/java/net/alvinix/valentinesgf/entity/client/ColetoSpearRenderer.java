/*
 * Draws ColetoSpear entities through GeckoLib, and each renderer instance builds its own
 * ColetoSpearModel.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.ColetoSpear;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ColetoSpearRenderer extends GeoEntityRenderer<ColetoSpear> {
    public ColetoSpearRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ColetoSpearModel());
    }
}
