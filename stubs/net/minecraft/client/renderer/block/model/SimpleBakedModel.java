// Stand-in for Minecraft 1.12.2's SimpleBakedModel: quads per face, a particle sprite, models per transform.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class SimpleBakedModel implements IBakedModel {

    private final Map<EnumFacing, List<BakedQuad>> quads = new HashMap<>();
    private final Map<ItemCameraTransforms.TransformType, IBakedModel> transformModels = new EnumMap<>(ItemCameraTransforms.TransformType.class);
    private final TextureAtlasSprite particle;

    public SimpleBakedModel(TextureAtlasSprite particle) {
        this.particle = particle;
    }

    /**
     * Adds a quad to one face, or to the general quads for a null face.
     */
    public SimpleBakedModel addQuad(EnumFacing side, BakedQuad quad) {
        quads.computeIfAbsent(side, s -> new ArrayList<>()).add(quad);
        return this;
    }

    /**
     * Sets the model drawn for a camera transform.
     */
    public SimpleBakedModel setTransformModel(ItemCameraTransforms.TransformType type, IBakedModel model) {
        transformModels.put(type, model);
        return this;
    }

    @Override
    public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
        return quads.getOrDefault(side, Collections.<BakedQuad>emptyList());
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return particle;
    }

    @Override
    public IBakedModel handlePerspective(ItemCameraTransforms.TransformType type) {
        // Minecraft's SimpleBakedModel keeps itself for every transform, changing only the matrix;
        // here a model set for the type replaces it.
        return transformModels.getOrDefault(type, this);
    }
}
