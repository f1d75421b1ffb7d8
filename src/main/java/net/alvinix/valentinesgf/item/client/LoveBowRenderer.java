/*
 * Item renderer that draws LoveBowItem through a new LoveBowModel given to the GeckoLib base
 * class.
 */
package net.alvinix.valentinesgf.item.client;

import net.alvinix.valentinesgf.item.custom.LoveBowItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class LoveBowRenderer extends GeoItemRenderer<LoveBowItem> {
    public LoveBowRenderer() {
        super(new LoveBowModel());
    }
}
