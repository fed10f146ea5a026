// Stand-in for Minecraft 1.12.2's Block: only what the mod and its example call.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;

public class Block {

    private final List<IBlockState> states = new ArrayList<>();

    /**
     * Makes a block with one state per metadata value from 0 to stateCount - 1; state 0 is the default.
     */
    public Block(int stateCount) {
        for (int i = 0; i < stateCount; i++) {
            states.add(new IBlockState() {
            });
        }
    }

    /**
     * getStateFromMeta: the state for a metadata value, the default state for an unknown one.
     */
    public IBlockState func_176203_a(int meta) {
        // Minecraft returns the default state for every meta unless overridden; here each meta
        // keeps its own state.
        return meta >= 0 && meta < states.size() ? states.get(meta) : func_176223_P();
    }

    /**
     * getDefaultState.
     */
    public IBlockState func_176223_P() {
        return states.get(0);
    }
}
