/*
 * Works out, on the client only, which block metadata an item stack stands for.
 */
package com.github.alexthe666.wikizoomer.client;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ExportManager {

    /**
     * The metadata that the stack's item gives its damage value, as the block would be placed with.
     */
    public static int getEffectiveMetadata(ItemStack stack) {
        // The item decides. In the example, the block item with damage 1 gives 1, while an item
        // without subtypes gives 0 for any damage.
        return stack.func_77973_b().func_77647_b(stack.func_77960_j());
    }
}
