// Stand-in for Minecraft 1.12.2's GlStateManager: keeps a matrix depth, draws nothing.
package net.minecraft.client.renderer;

public class GlStateManager {

    private static int matrixDepth;

    /**
     * pushMatrix.
     */
    public static void func_179094_E() {
        matrixDepth++;
    }

    /**
     * popMatrix.
     */
    public static void func_179121_F() {
        matrixDepth--;
    }
}
