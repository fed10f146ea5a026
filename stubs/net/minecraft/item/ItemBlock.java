// Stand-in for Minecraft 1.12.2's ItemBlock: only what the mod and its example call.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {

    private final Block block;

    public ItemBlock(Block block) {
        this.block = block;
    }

    /**
     * getBlock: the block this item places.
     */
    public Block func_179223_d() {
        return block;
    }
}
