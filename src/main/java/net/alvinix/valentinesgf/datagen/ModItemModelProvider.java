package net.alvinix.valentinesgf.datagen;

import net.alvinix.valentinesgf.item.ModItems;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {
    /**

     Constructor for the ModItemModelProvider class.
     Initializes the ModItemModelProvider with an output packing object,
     the mod id, and an existing file helper object.

     @param output the output packing object to be used
     @param existingFileHelper the existing file helper object to be used
     */
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "valentinesgf", existingFileHelper);
    }

    /**

     This overrides the registerModels method from the ItemModelProvider class.
     It is used to register all of the models for the items of the mod.
     */
    @Override
    protected void registerModels() {

        //Items

        //Ramo y Anticucho
        handheldItem(ModItems.RAMO.get());
        handheldItem(ModItems.PETALO.get());
        handheldItem(ModItems.ANTICUCHO.get());
        //Hearts y Chocolate
        handheldItem(ModItems.HEART_SHARD.get());
        handheldItem(ModItems.CUPIDS_HEART.get());
        handheldItem(ModItems.PILLS.get());
        handheldItem(ModItems.CHOCOLATE.get());
        //Disco
        handheldItem(ModItems.DISCO_1.get());
        handheldItem(ModItems.DISCO_2.get());
        handheldItem(ModItems.DISCO_3.get());
        //Love and Dual Arrows
        handheldItem(ModItems.LOVE_ARROW_ITEM.get());
        handheldItem(ModItems.DUAL_ARROW_ITEM.get());

        //Chullo Y Gancho
        handheldItem(ModItems.CHULLO.get());
        handheldItem(ModItems.GANCHO.get());

        //Spawn Eggs
        withExistingParent(ModItems.CHOCOBEAR.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.CUY.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.CUYGIGANTE.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.IGNOVIA.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.DINOVIA.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.ZOMBIE.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.SKELETON.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.CUPID.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.HEART.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.COLETO.getId().getPath(), mcLoc("item/template_spawn_egg"));

    }
}
