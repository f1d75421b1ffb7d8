package net.alvinix.valentinesgf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandinLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;

/** Loads the mod as a dedicated server does (in a JVM of its own: the pom gives each test class one). */
class ServerLoadingTest {
    @Test
    void aDedicatedServerLoadsTheCommonPartsOnly() {
        // Does not extend ModTestBase, so the client boot never runs in this JVM; a client load
        // earlier in the same JVM would keep the client parts registered.
        StandinLoader.load(Dist.DEDICATED_SERVER);
        assertEquals(600, DefaultAttributes.getSupplier(ModEntities.COLETO.get()).getBaseValue(Attributes.MAX_HEALTH));
        // Counts every spawn placement, not only the mod's, unlike LoadingTest.
        assertEquals(7, StandinLoader.getSpawnPlacements().size());
        // The config screen is client-only, so it must be missing here.
        assertTrue(StandinLoader.getModContainer(ValentinesGF.MOD_ID).getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }
}
