// Stand-in of Minecraft for this mod.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

/** Makes a level's damage sources. */
public class DamageSources {
    /** The game's damage type tags, as its data lists them, for the types made here. */
    static final Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> TAGS = Map.of(
            DamageTypeTags.BYPASSES_ARMOR, Set.of(DamageTypes.FALL, DamageTypes.MAGIC),
            DamageTypeTags.IS_EXPLOSION, Set.of(DamageTypes.EXPLOSION, DamageTypes.PLAYER_EXPLOSION),
            DamageTypeTags.IS_PROJECTILE, Set.of(DamageTypes.ARROW, DamageTypes.TRIDENT),
            DamageTypeTags.WITCH_RESISTANT_TO, Set.of(DamageTypes.MAGIC));
    private final Map<ResourceKey<DamageType>, Holder<DamageType>> types = new HashMap<>();

    private DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        // Types are built here from the key's path, once per key, not read from the registry. So
        // the message id of mob_attack is "mob_attack" here, but "mob" in the game's data.
        Holder<DamageType> type = types.computeIfAbsent(key, k -> new Holder.Reference<>(k, new DamageType(k.location().getPath())));
        return new DamageSource(type, direct, causing);
    }

    public DamageSource fall() { return source(DamageTypes.FALL, null, null); }

    public DamageSource magic() { return source(DamageTypes.MAGIC, null, null); }

    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }

    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }

    public DamageSource arrow(AbstractArrow arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }

    public DamageSource trident(Entity trident, Entity owner) { return source(DamageTypes.TRIDENT, trident, owner); }

    public DamageSource explosion(Entity source, Entity causing) {
        return source(causing != null && source != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, source, causing);
    }
}
