// Stand-in for Minecraft 1.12.2's ItemCameraTransforms: the transform types only.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {

    public enum TransformType {
        /**
         * Minecraft also has hand, head, ground and fixed types.
         */
        NONE, GUI
    }
}
