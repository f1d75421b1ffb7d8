/*
 * Item renderer that draws CuyCrudoGiganteItem through a new CuyCrudoGiganteModel handed to the
 * GeckoLib base renderer.
 */
package net.alvinix.valentinesgf.item.client;

import net.alvinix.valentinesgf.item.custom.CuyCrudoGiganteItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CuyCrudoGiganteRenderer extends GeoItemRenderer<CuyCrudoGiganteItem> {
    public CuyCrudoGiganteRenderer() {
        super(new CuyCrudoGiganteModel());
    }
}
