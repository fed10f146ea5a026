// Stand-in for Minecraft 1.12.2's ItemStack: only what the mod and its example call.
package net.minecraft.item;

public class ItemStack {

    private final Item item;
    private final int count;
    private final int damage;

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = damage;
    }

    /**
     * isEmpty: true with no item or a count of 0 or less.
     */
    public boolean func_190926_b() {
        // Minecraft also counts air, and damage outside -32768 to 65535, as empty.
        return item == null || count <= 0;
    }

    /**
     * getItem.
     */
    public Item func_77973_b() {
        return item;
    }

    /**
     * getMetadata: the damage value.
     */
    public int func_77960_j() {
        return damage;
    }
}
