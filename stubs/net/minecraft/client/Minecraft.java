// Stand-in for Minecraft 1.12.2's client: holds the atlas and the model registries, nothing more.
package net.minecraft.client;

import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.EntityLivingBase;

public class Minecraft {

    private static Minecraft instance;

    /** player; none in this stand-in. */
    public EntityLivingBase field_71439_g;

    private final TextureMap textureMap;
    private final RenderItem renderItem = new RenderItem();
    private final BlockRendererDispatcher blockRendererDispatcher = new BlockRendererDispatcher();

    /**
     * Starts the client with the given block atlas; it becomes the running instance.
     */
    public Minecraft(TextureMap textureMap) {
        // Minecraft's client builds its own atlas during startup; this stub takes the atlas from
        // its caller.
        this.textureMap = textureMap;
        instance = this;
    }

    /**
     * getMinecraft: the running instance.
     */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * getRenderItem.
     */
    public RenderItem func_175599_af() {
        return renderItem;
    }

    /**
     * getTextureMapBlocks.
     */
    public TextureMap func_147117_R() {
        return textureMap;
    }

    /**
     * getBlockRendererDispatcher.
     */
    public BlockRendererDispatcher func_175602_ab() {
        return blockRendererDispatcher;
    }
}
