// Stand-in for Minecraft 1.12.2's RenderItem: a model registered per item.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class RenderItem {

    private final Map<Item, IBakedModel> models = new HashMap<>();

    /**
     * Registers the model that draws an item.
     */
    public void registerItemModel(Item item, IBakedModel model) {
        models.put(item, model);
    }

    /**
     * getItemModelWithOverrides: the model registered for the stack's item, null when none.
     */
    public IBakedModel func_184393_a(ItemStack stack, World world, EntityLivingBase entity) {
        // Minecraft applies item overrides and falls back to its missing model; this stub does
        // neither.
        return models.get(stack.func_77973_b());
    }
}
