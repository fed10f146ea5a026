// Stand-in for Minecraft 1.12.2's BlockRendererDispatcher: a model registered per block state.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;

public class BlockRendererDispatcher {

    private final Map<IBlockState, IBakedModel> models = new HashMap<>();

    /**
     * Registers the model that draws a block state.
     */
    public void registerStateModel(IBlockState state, IBakedModel model) {
        models.put(state, model);
    }

    /**
     * getModelForState: the model registered for the state, null when none.
     */
    public IBakedModel func_184389_a(IBlockState state) {
        // Minecraft gives its missing model for an unregistered state; this stub gives null.
        return models.get(state);
    }
}
