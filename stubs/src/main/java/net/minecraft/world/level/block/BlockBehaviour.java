// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;
    protected final boolean isAir;

    protected BlockBehaviour(Properties properties) {
        this.isAir = properties.isAir;
        this.hasCollision = !properties.isAir;
    }

    public static class Properties {
        private boolean isAir;

        public static Properties of() { return new Properties(); }

        public Properties air() {
            isAir = true;
            return this;
        }
    }

    /** A block with values for its properties; equal when block and values are. */
    public abstract static class BlockStateBase {
        private final Block block;
        private final Map<Property<?>, Comparable<?>> values;

        protected BlockStateBase(Block block, Map<Property<?>, Comparable<?>> values) {
            this.block = block;
            this.values = values;
        }

        public Block getBlock() { return block; }

        public boolean is(Block other) { return block == other; }

        public boolean isAir() { return block.isAir; }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            // Every block that is not air gets a full-cube collision shape here, unlike Minecraft,
            // where the shape depends on the block.
            return block.hasCollision ? Shapes.block() : Shapes.empty();
        }

        public <T extends Comparable<T>> T getValue(Property<T> property) {
            // A property the state lacks gives null here, unlike Minecraft, which throws.
            Comparable<?> value = values.get(property);
            @SuppressWarnings("unchecked") T t = (T) value;
            return t;
        }

        public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
            // A property the state lacks is added here, unlike Minecraft, which throws.
            Map<Property<?>, Comparable<?>> copy = new HashMap<>(values);
            copy.put(property, value);
            return new BlockState(block, copy);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlockStateBase s && s.block == block && s.values.equals(values);
        }

        @Override
        public int hashCode() { return Objects.hash(block, values); }
    }
}
