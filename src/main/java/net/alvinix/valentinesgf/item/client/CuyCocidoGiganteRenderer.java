/*
 * Item renderer that draws CuyCocidoGiganteItem through a new CuyCocidoGiganteModel handed to the
 * GeckoLib base renderer.
 */
package net.alvinix.valentinesgf.item.client;

import net.alvinix.valentinesgf.item.custom.CuyCocidoGiganteItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CuyCocidoGiganteRenderer extends GeoItemRenderer<CuyCocidoGiganteItem> {
    public CuyCocidoGiganteRenderer() {
        super(new CuyCocidoGiganteModel());
    }
}
