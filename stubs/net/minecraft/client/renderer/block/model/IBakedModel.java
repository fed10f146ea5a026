// Stand-in for Minecraft 1.12.2's IBakedModel, with Forge's per-transform model.
package net.minecraft.client.renderer.block.model;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public interface IBakedModel {

    /**
     * getQuads: the quads of one face, or the general quads for a null face.
     */
    List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand);

    /**
     * getParticleTexture.
     */
    TextureAtlasSprite func_177554_e();

    /**
     * The model drawn for a camera transform; this one unless the model says otherwise.
     */
    default IBakedModel handlePerspective(ItemCameraTransforms.TransformType type) {
        // Forge pairs the model with a transform matrix; this stub returns the model alone.
        return this;
    }
}
