// Stand-in for Minecraft 1.12.2's BakedQuad: vertex data and an optional sprite.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BakedQuad {

    private final int[] vertexData;
    private final TextureAtlasSprite sprite;

    /**
     * A quad whose 4 vertices of 7 ints all lie at atlas UV (u, v), held as float bits at ints 4
     * and 5 of each vertex; the sprite may be null.
     */
    public BakedQuad(float u, float v, TextureAtlasSprite sprite) {
        // Minecraft takes finished vertex data, tint, face and format; here all four vertices
        // share one UV.
        this.vertexData = new int[28];
        for (int i = 0; i < 28; i += 7) {
            vertexData[i + 4] = Float.floatToRawIntBits(u);
            vertexData[i + 5] = Float.floatToRawIntBits(v);
        }
        this.sprite = sprite;
    }

    /**
     * getSprite; may be null.
     */
    public TextureAtlasSprite func_187508_a() {
        return sprite;
    }

    /**
     * getVertexData.
     */
    public int[] func_178209_a() {
        return vertexData;
    }
}
