// Stand-in for Minecraft 1.12.2's IBlockState: a state is known by its identity alone here.
package net.minecraft.block.state;

public interface IBlockState {
}
