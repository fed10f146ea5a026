// Stand-in for Minecraft 1.12.2's TextureUtil: the bound texture is a plain ARGB pixel array.
package net.minecraft.client.renderer.texture;

public class TextureUtil {

    private static int[] boundPixels;
    private static int boundWidth;

    /**
     * Binds a texture of the given width, held as ARGB pixels row by row.
     */
    public static void bindTexture(int[] pixels, int width) {
        boundPixels = pixels;
        boundWidth = width;
    }

    /**
     * uploadTextureMipmap: writes mip level 0 of the data into the bound texture at the origin.
     */
    public static void func_147955_a(int[][] data, int width, int height, int originX, int originY, boolean blur, boolean clamp) {
        // Minecraft uploads all mip levels with blur and clamp; this stub copies level 0 only.
        for (int y = 0; y < height; y++) {
            System.arraycopy(data[0], y * width, boundPixels, (originY + y) * boundWidth + originX, width);
        }
    }
}
