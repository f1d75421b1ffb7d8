// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.JukeboxSongPlayer;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.state.BlockState;

public class JukeboxBlockEntity extends BlockEntity {
    private final JukeboxSongPlayer jukeboxSongPlayer = new JukeboxSongPlayer();
    private ItemStack item = ItemStack.EMPTY;

    public JukeboxBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.JUKEBOX, pos, state);
    }

    public JukeboxSongPlayer getSongPlayer() { return jukeboxSongPlayer; }

    /** Puts the record in; it plays while it is in, if it is jukebox playable. */
    public void setTheItem(ItemStack stack) {
        item = stack;
        level.setBlock(worldPosition, getBlockState().setValue(JukeboxBlock.HAS_RECORD, !stack.isEmpty()), 3);
        jukeboxSongPlayer.play(JukeboxSong.fromStack(stack).orElse(null));
    }

    /** Takes the record out; the music stops. */
    public ItemStack removeTheItem() {
        ItemStack old = item;
        setTheItem(ItemStack.EMPTY);
        return old;
    }
}
