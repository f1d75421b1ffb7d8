/*
 * Renders Chullo armor with ChulloModel, drawn 1.13 times larger in height and width.
 */
package net.alvinix.valentinesgf.modarmor.client;

import net.alvinix.valentinesgf.modarmor.Chullo;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class ChulloRenderer extends GeoArmorRenderer<Chullo> {
    public ChulloRenderer() {
        super(new ChulloModel());
        this.scaleHeight = 1.13f;
        this.scaleWidth = 1.13f;

    }
}
