/*
 * Item renderer that draws CuyCrudoItem through a new CuyCrudoModel given to the GeckoLib base
 * class.
 */
package net.alvinix.valentinesgf.item.client;

import net.alvinix.valentinesgf.item.custom.CuyCrudoItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CuyCrudoRenderer extends GeoItemRenderer<CuyCrudoItem> {
    public CuyCrudoRenderer() {
        super(new CuyCrudoModel());
    }
}
