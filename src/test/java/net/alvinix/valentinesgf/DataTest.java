/*
 * Runs the data generation once into a JUnit temporary directory and reads back the JSON it wrote
 * with Gson. The single test first counts the files in each of three output folders. It then
 * spot-checks chosen fields of recipes, entity loot tables and item models against exact strings
 * and numbers, so any change to the generated output fails an equality.
 */
package net.alvinix.valentinesgf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.neoforged.fml.loading.StandinLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataTest extends ModTestBase {
    /**
     * JUnit injects a new empty directory for the test, so the file counts cannot include output
     * left by an earlier run.
     */
    @TempDir
    Path out;

    /**
     * Resolves the name against out and parses the whole file as one JSON object; a missing file
     * or a top level that is not an object throws and fails the test.
     */
    private JsonObject read(String file) throws Exception {
        return JsonParser.parseString(Files.readString(out.resolve(file))).getAsJsonObject();
    }

    @Test
    void dataRunWritesRecipesLootTablesAndItemModels() throws Exception {
        StandinLoader.runData(out);
        // Each pair is a folder and its expected file count. Files.list is not recursive, so only
        // direct entries count. Stream.count returns a long, hence Long.parseLong, and the folder
        // name is the failure message. The try block closes the directory stream.
        for (String[] d : new String[][] {{"data/minecraft/recipe", "14"}, {"data/valentinesgf/loot_table/entities", "10"}, {"assets/valentinesgf/models/item", "24"}})
            try (var s = Files.list(out.resolve(d[0]))) { assertEquals(Long.parseLong(d[1]), s.count(), d[0]); }
        JsonObject arrow = read("data/minecraft/recipe/valentinesgf_love_arrow.json");
        assertEquals("minecraft:crafting_shaped", arrow.get("type").getAsString());
        // Compared through Gson's compact toString, so key order and number printing matter too:
        // count must serialize as 6, not 6.0, and must come before id.
        assertEquals("[\" H \",\" S \",\" F \"]", arrow.get("pattern").toString());
        assertEquals("valentinesgf:heart_shard", arrow.getAsJsonObject("key").getAsJsonObject("H").get("item").getAsString());
        assertEquals("{\"count\":6,\"id\":\"valentinesgf:love_arrow_item\"}", arrow.get("result").toString());
        JsonObject smoke = read("data/minecraft/recipe/anticucho_from_smoking.json");
        assertEquals("minecraft:smoking", smoke.get("type").getAsString());
        assertEquals(100, smoke.get("cookingtime").getAsInt());
        assertEquals(0.5, smoke.get("experience").getAsDouble());
        assertEquals("valentinesgf:cupids_heart", smoke.getAsJsonObject("ingredient").get("item").getAsString());
        assertEquals("valentinesgf:anticucho", smoke.getAsJsonObject("result").get("id").getAsString());
        assertEquals(600, read("data/minecraft/recipe/cuycocido_from_campfire_cooking.json").get("cookingtime").getAsInt());
        var pools = read("data/valentinesgf/loot_table/entities/cupid.json").getAsJsonArray("pools");
        assertEquals(2, pools.size());
        assertEquals("valentinesgf:cupids_heart", pools.get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        JsonObject bow = pools.get(1).getAsJsonObject();
        assertEquals("valentinesgf:love_bow", bow.getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        // The bow pool is conditional: first a 0.25 random chance, then a requirement that a
        // player made the kill.
        assertEquals(0.25, bow.getAsJsonArray("conditions").get(0).getAsJsonObject().get("chance").getAsDouble());
        assertEquals("minecraft:killed_by_player", bow.getAsJsonArray("conditions").get(1).getAsJsonObject().get("condition").getAsString());
        // The uniform count is checked in serialized form, so min and max must be written as
        // decimals, 1.0 and 3.0, in the order type, max, min.
        assertEquals("{\"type\":\"minecraft:uniform\",\"max\":3.0,\"min\":1.0}", read("data/valentinesgf/loot_table/entities/infected_skeleton.json")
                .getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject()
                .getAsJsonArray("functions").get(0).getAsJsonObject().get("count").toString());
        assertEquals("minecraft:item/template_spawn_egg", read("assets/valentinesgf/models/item/cupid.json").get("parent").getAsString());
        JsonObject ramo = read("assets/valentinesgf/models/item/ramo.json");
        assertEquals("minecraft:item/handheld", ramo.get("parent").getAsString());
        assertEquals("valentinesgf:item/ramo", ramo.getAsJsonObject("textures").get("layer0").getAsString());
    }
}
