// Stand-in of Minecraft for this mod.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/** A kind of damage, the entity that dealt it (direct, like an arrow) and the one behind it (like the shooter). */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity, causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public Entity getEntity() { return causingEntity; }

    public Entity getDirectEntity() { return directEntity; }

    public boolean is(TagKey<DamageType> tag) {
        return type.unwrapKey().map(key -> DamageSources.TAGS.getOrDefault(tag, Set.of()).contains(key)).orElse(false);
    }

    @Override
    public String toString() { return "DamageSource (" + type.value().msgId() + ")"; }
}
