/*
 * Draws the infected zombie through GeckoLib with InfectedZombieModel and one fixed texture,
 * scaled up by a quarter in both width and height.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.InfectedZombie;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedZombieRenderer extends GeoEntityRenderer<InfectedZombie> {
    public InfectedZombieRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new InfectedZombieModel());
        // Shadow radius is in blocks, and scaleWidth and scaleHeight multiply the drawn model, so
        // 1.25 renders it at 125% of its modelled size.
        this.shadowRadius = 0.5f;
        this.scaleWidth = 1.25f;
        this.scaleHeight = 1.25f;
    }

    @Override
    public ResourceLocation getTextureLocation(InfectedZombie animatable) {
        return ResourceLocation.fromNamespaceAndPath("valentinesgf", "textures/entity/infected_zombie/infected_zombie.png");
    }
}
