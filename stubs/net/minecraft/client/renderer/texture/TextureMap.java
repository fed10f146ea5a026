// Stand-in for Minecraft 1.12.2's TextureMap: the atlas's size and its list of animated sprites.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureMap {

    final int width;
    final int height;

    /** listAnimatedSprites. */
    private final List<TextureAtlasSprite> field_94258_i = new ArrayList<>();

    /**
     * Minecraft sets the size and the animated sprites while stitching; here callers supply both.
     */
    public TextureMap(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Lists a sprite among the atlas's animated sprites.
     */
    public void addAnimatedSprite(TextureAtlasSprite sprite) {
        field_94258_i.add(sprite);
    }
}
