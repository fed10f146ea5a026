// Stand-in for Minecraft 1.12.2's Item: only what the mod and its example call.
package net.minecraft.item;

public class Item {

    private boolean hasSubtypes;

    /**
     * Marks this item as one whose damage value selects a subtype.
     */
    public Item setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    /**
     * getMetadata: the metadata that this item gives a damage value, 0 unless it has subtypes.
     */
    public int func_77647_b(int damage) {
        // Minecraft's Item returns 0 whatever its subtypes flag; here setHasSubtypes(true) passes
        // the damage through.
        return hasSubtypes ? damage : 0;
    }
}
