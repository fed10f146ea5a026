// Stand-in for Minecraft 1.12.2's TextureAtlasSprite: a sprite's place in the atlas, its frames and animation.
package net.minecraft.client.renderer.texture;

import net.minecraft.client.resources.data.AnimationMetadataSection;

public class TextureAtlasSprite {

    /** animationMetadata. */
    private final AnimationMetadataSection field_110982_k;
    /** frameCounter. */
    private int field_110973_g;
    /** tickCounter. */
    private int field_110983_h;

    private final int originX;
    private final int originY;
    private final int width;
    private final int height;
    private final TextureMap atlas;
    private final int[][] frames;

    /**
     * A sprite of width x height at (originX, originY) in the atlas, with one ARGB pixel array per
     * frame and an animation, or null for none.
     */
    public TextureAtlasSprite(TextureMap atlas, int originX, int originY, int width, int height, AnimationMetadataSection animation, int[]... frames) {
        this.atlas = atlas;
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.field_110982_k = animation;
        this.frames = frames;
    }

    /**
     * hasAnimationMetadata.
     */
    public boolean func_130098_m() {
        return field_110982_k != null;
    }

    /**
     * getFrameCount.
     */
    public int func_110970_k() {
        return frames.length;
    }

    /**
     * getFrameTextureData: one array per mip level; only level 0 here.
     */
    public int[][] func_147965_a(int index) {
        return new int[][] {frames[index]};
    }

    /**
     * updateAnimation: counts a tick and, when the current frame's time is up, moves to the next
     * frame and uploads it.
     */
    public void func_94219_l() {
        if (++field_110983_h < field_110982_k.func_110472_a(field_110973_g)) {
            return;
        }
        field_110983_h = 0;
        field_110973_g = (field_110973_g + 1) % field_110982_k.func_110473_c();
        // Minecraft uploads only when the shown frame index changes and lies within the frames,
        // and may interpolate between frames; this stub always uploads.
        TextureUtil.func_147955_a(func_147965_a(field_110982_k.func_110468_c(field_110973_g)), width, height, originX, originY, false, false);
    }

    /** getMinU. */
    public float func_94209_e() {
        return (float) originX / atlas.width;
    }

    /** getMaxU. */
    public float func_94212_f() {
        return (float) (originX + width) / atlas.width;
    }

    /** getMinV. */
    public float func_94206_g() {
        return (float) originY / atlas.height;
    }

    /** getMaxV. */
    public float func_94210_h() {
        return (float) (originY + height) / atlas.height;
    }

    /** getIconWidth. */
    public int func_94211_a() {
        return width;
    }

    /** getIconHeight. */
    public int func_94216_b() {
        return height;
    }

    /** getOriginX. */
    public int func_130010_a() {
        return originX;
    }

    /** getOriginY. */
    public int func_110967_i() {
        return originY;
    }
}
