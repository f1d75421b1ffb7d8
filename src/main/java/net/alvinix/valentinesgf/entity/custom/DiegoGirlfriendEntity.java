package net.alvinix.valentinesgf.entity.custom;

import java.util.List;
import java.util.Map;

import net.alvinix.valentinesgf.item.ModItems;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.StructureTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.Structure;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;

public class DiegoGirlfriendEntity extends BaseGirlfriendEntity {

    public DiegoGirlfriendEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    // SPAWN
    public static boolean checkDinoviaSpawnRules(EntityType<DiegoGirlfriendEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return Mob.checkMobSpawnRules(type, level, spawnType, pos, random);
    }

    // ITEMS DE CADA ETAPA: ramo -> disco -> gancho
    @Override
    protected boolean acceptsItemForNextStage(int currentStage, ItemStack stack) {
        return switch (currentStage) {
            case 0 -> stack.is(ModItems.RAMO.get());
            case 1 -> stack.is(ModItems.DISCO_1.get()) || stack.is(ModItems.DISCO_2.get()) || stack.is(ModItems.DISCO_3.get());
            case 2 -> stack.is(ModItems.GANCHO.get());
            default -> false;
        };
    }

    @Override
    protected List<String> getPhrasesForStage(int stage) {
        return switch (stage) {
            case 0 -> List.of("stage0_1", "stage0_2", "stage0_3");
            case 1 -> List.of("stage1_1", "stage1_2", "stage1_3");
            case 2 -> List.of("stage2_1", "stage2_2", "stage2_3");
            default -> List.of("stage3_1", "stage3_2", "stage3_3");
        };
    }

    @Override
    protected Map<Item, String> getFinalStageAnimations() {
        return Map.of(ModItems.DISCO_1.get(), "baile", ModItems.HEART_SHARD.get(), "beso", ModItems.CUYCRUDO.get(), "lengua");
    }

    // REGALO DE LA ETAPA 3
    @Override
    protected Item getItemParaDar() {
        return ModItems.CHULLO.get();
    }

    @Override
    protected TagKey<Structure> getTargetStructureTag() {
        return StructureTags.ON_TRIAL_CHAMBERS_MAPS;
    }

    @Override
    protected Component getGirlfriendName() {
        return Component.literal("Dinovia");
    }

    // SONIDOS
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.DINOVIA_HIT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.DINOVIA_DEATH.get();
    }

    // ANIMACIONES
    @Override
    protected RawAnimation getIdleAnimation() { return RawAnimation.begin().thenLoop("idle"); }
    @Override
    protected RawAnimation getWalkAnimation() { return RawAnimation.begin().thenLoop("walk"); }
    @Override
    protected RawAnimation getSitAnimation() { return RawAnimation.begin().thenLoop("sit"); }
    @Override
    protected RawAnimation getAttackAnimation() { return RawAnimation.begin().thenPlay("attack"); }
    @Override
    protected RawAnimation getDanceAnimation() { return RawAnimation.begin().thenLoop("baile"); }
    @Override
    protected RawAnimation getReadAnimation() { return RawAnimation.begin().thenLoop("leer"); }
    @Override
    protected RawAnimation getEatAnimation() { return RawAnimation.begin().thenLoop("comer"); }
    @Override
    protected RawAnimation getBesoAnimation() { return RawAnimation.begin().thenLoop("beso"); }
    @Override
    protected RawAnimation getLenguaAnimation() { return RawAnimation.begin().thenLoop("lengua"); }

    @Override
    protected void registerActionTriggers(AnimationController<?> controller) {
        controller.triggerableAnim("baile", getDanceAnimation()).triggerableAnim("beso", getBesoAnimation()).triggerableAnim("lengua", getLenguaAnimation());
    }

    @Override
    protected void registerInteractTriggers(AnimationController<?> controller) {
        controller.triggerableAnim("leer", getReadAnimation()).triggerableAnim("comer", getEatAnimation());
    }
}
