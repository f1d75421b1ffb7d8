// Stand-in of NeoForge for this mod.
package net.neoforged.neoforge.common.conditions;

public interface IConditionBuilder {
}
