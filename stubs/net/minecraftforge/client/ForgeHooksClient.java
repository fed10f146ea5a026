// Stand-in for Forge's ForgeHooksClient: only what the mod calls.
package net.minecraftforge.client;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;

public class ForgeHooksClient {

    /**
     * The model that the given model gives for the transform.
     */
    public static IBakedModel handleCameraTransforms(IBakedModel model, ItemCameraTransforms.TransformType type, boolean leftHanded) {
        // Forge also applies the matrix, mirrored when left-handed; this stub does neither.
        return model.handlePerspective(type);
    }
}
