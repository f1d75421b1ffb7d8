/*
 * Item renderer that draws CuyCocidoItem through a new CuyCocidoModel given to the GeckoLib base
 * class.
 */
package net.alvinix.valentinesgf.item.client;

import net.alvinix.valentinesgf.item.custom.CuyCocidoItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CuyCocidoRenderer extends GeoItemRenderer<CuyCocidoItem> {
    public CuyCocidoRenderer() {
        super(new CuyCocidoModel());
    }
}
