package com.github.alexthe666.wikizoomer.client;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.data.AnimationMetadataSection;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helper class to manage texture animation via reflection.
 */
@SideOnly(Side.CLIENT)
public class TextureAnimationHelper {

    private static final Logger LOGGER = LogManager.getLogger();

    private static final int MAX_TICKS = 600; // 30 seconds at 20 TPS

    private static Field animationMetadataField;
    private static Field frameCounterField;
    private static Field tickCounterField;
    private static Field listAnimatedSpritesField;

    private static boolean reflectionInitialized = false;

    /**
     * Runs the lookups at most once. A field not found stays null for the rest of the session, and
     * every accessor checks for that.
     */
    private static synchronized void initReflection() {
        if (reflectionInitialized) {
            return;
        }
        // Set before the lookups, so failed lookups are not retried on later calls.
        reflectionInitialized = true;

        // srg names:
        // animationMetadata -> field_110982_k
        // frameCounter -> field_110973_g
        // tickCounter -> field_110983_h
        animationMetadataField = findFieldSafely(TextureAtlasSprite.class, "field_110982_k", "animationMetadata");
        frameCounterField = findFieldSafely(TextureAtlasSprite.class, "field_110973_g", "frameCounter");
        tickCounterField = findFieldSafely(TextureAtlasSprite.class, "field_110983_h", "tickCounter");

        // TextureMap.listAnimatedSprites is used as a fallback for quads without a sprite.
        // srg: listAnimatedSprites -> field_94258_i
        listAnimatedSpritesField = findFieldSafely(TextureMap.class, "field_94258_i", "listAnimatedSprites");
    }

    /**
     * Tries the first name through Forge's helper, then the second with getDeclaredField. Any
     * Throwable counts as not found. Returns null after a warning if both fail.
     */
    private static Field findFieldSafely(Class<?> clazz, String srgName, String mcpName) {
        Field field = null;
        try {
            field = ObfuscationReflectionHelper.findField(clazz, srgName);
        } catch (Throwable ignored) {
            try {
                field = clazz.getDeclaredField(mcpName);
            } catch (Throwable ignored2) {
                LOGGER.warn("Could not find field {} ({}) on {}", srgName, mcpName, clazz.getName());
            }
        }
        if (field != null) {
            field.setAccessible(true);
        }
        return field;
    }

    /**
     * @return true if ANY sprite used by this stack is animated.
     */
    public static boolean isItemAnimated(ItemStack stack) {
        // A null stack, or one for which func_190926_b is true, is never treated as animated.
        if (stack == null || stack.func_190926_b()) return false;

        Set<TextureAtlasSprite> sprites = getAnimatedSprites(stack);
        // The combined period must exceed 1 tick, so sprites whose periods all come out as 1 do
        // not count.
        if (sprites.isEmpty()) return false;

        // Must have a cycle longer than 1 tick
        return getTotalPeriodTicks(sprites) > 1;
    }

    /**
     * Collects all animated sprites used by a stack by scanning BakedModel quads.
     */
    public static Set<TextureAtlasSprite> getAnimatedSprites(ItemStack stack) {
        // LinkedHashSet drops sprites found by more than one pass and keeps discovery order. The
        // result is never null.
        Set<TextureAtlasSprite> sprites = new LinkedHashSet<>();
        if (stack == null || stack.func_190926_b()) return sprites;

        Minecraft mc = Minecraft.func_71410_x();
        RenderItem renderItem = mc.func_175599_af();

        IBakedModel model = null;

        // Prefer getItemModelWithOverrides
        try {
            // If this call throws, model stays null and an empty set is returned.
            model = renderItem.func_184393_a(stack, null, mc.field_71439_g);
        } catch (Throwable ignored) {
        }

        if (model == null) return sprites;

        // 1) scan what's returned directly
        collectSpritesFromModel(model, stack, sprites);

        // 2) apply GUI transforms in case that returns a different baked model
        GlStateManager.func_179094_E();
        // The GlStateManager calls around this block sit in try/finally, so the second one runs
        // even when the transform throws.
        try {
            IBakedModel guiModel = ForgeHooksClient.handleCameraTransforms(model, ItemCameraTransforms.TransformType.GUI, false);
            // The second model is scanned only when it is a different object, so the same quads
            // are not walked twice.
            if (guiModel != null && guiModel != model) {
                collectSpritesFromModel(guiModel, stack, sprites);
            }
        } catch (Throwable ignored) {
        } finally {
            GlStateManager.func_179121_F();
        }

        return sprites;
    }

    /**
     * Any one of the three checks is enough. A null sprite is never animated.
     */
    public static boolean isSpriteAnimated(TextureAtlasSprite sprite) {
        if (sprite == null) return false;

        // Sprite has animation metadata
        if (sprite.func_130098_m()) return true;

        // multi-frame frames array is a strong indicator
        if (sprite.func_110970_k() > 1) return true;

        // Metadata might still list more than one frame
        AnimationMetadataSection meta = getAnimationMetadata(sprite);
        return meta != null && meta.func_110473_c() > 1;
    }

    /**
     * Field.get returns the map's own list object, not a copy, so callers must not modify it.
     * Returns an empty list, never null, on any failure.
     */
    @SuppressWarnings("unchecked")
    private static List<TextureAtlasSprite> getTextureMapAnimatedSprites() {
        initReflection();
        if (listAnimatedSpritesField == null) return Collections.emptyList();

        try {
            TextureMap map = Minecraft.func_71410_x().func_147117_R();
            if (map == null) return Collections.emptyList();

            List<TextureAtlasSprite> list = (List<TextureAtlasSprite>) listAnimatedSpritesField.get(map);
            return list != null ? list : Collections.<TextureAtlasSprite>emptyList();
        } catch (Throwable ignored) {
            return Collections.emptyList();
        }
    }

    /**
     * Tries multiple ways to get the sprite used by this quad:
     * 1) getSprite() (best)
     * 2) vertex data UV (fallback), matched against TextureMap.listAnimatedSprites
     */
    private static void checkAndAddQuadSprite(BakedQuad quad, Set<TextureAtlasSprite> sprites) {
        // A quad whose func_187508_a is non-null is judged by that sprite alone, even when it is
        // not animated. The UV fallback runs only when it is null.
        if (quad == null) return;

        // 1) direct
        TextureAtlasSprite quadSprite = quad.func_187508_a();
        if (quadSprite != null) {
            if (isSpriteAnimated(quadSprite)) sprites.add(quadSprite);
            return;
        }

        // 2) fallback using vertex data UVs to locate likely sprite - compare to TextureMap.listAnimatedSprites
        int[] vertexData = quad.func_178209_a();
        // 28 ints is the minimum for 4 vertices of 7 ints each.
        if (vertexData == null || vertexData.length < 28) {
            return;
        }

        List<TextureAtlasSprite> animatedList = getTextureMapAnimatedSprites();
        if (animatedList.isEmpty()) {
            // no tracked animated sprites to match against
            return;
        }

        // Assumes 4 vertices with UV at ints 4/5 of each vertex, at least 7 ints per vertex.
        int step = vertexData.length / 4;
        if (step < 7) step = 7;

        for (int v = 0; v < 4; v++) {
            // Vertex v starts at v * step. With 28 ints, step is 7, so vertex 2 has its UVs at
            // ints 18 and 19.
            int uIdx = v * step + 4;
            int vIdx = v * step + 5;
            if (vIdx >= vertexData.length) break;

            float u = Float.intBitsToFloat(vertexData[uIdx]);
            float vCoord = Float.intBitsToFloat(vertexData[vIdx]);

            for (TextureAtlasSprite animSprite : animatedList) {
                if (animSprite == null) continue;
                // The 0.0005 margin on each bound lets a UV lying exactly on an edge still match.
                // Near a shared edge, more than one sprite can match, and each one is added.
                if (u >= animSprite.func_94209_e() - 0.0005f && u <= animSprite.func_94212_f() + 0.0005f
                    && vCoord >= animSprite.func_94206_g() - 0.0005f && vCoord <= animSprite.func_94210_h() + 0.0005f) {

                    // Every listed sprite is tested for each of the 4 vertices, so each quad costs
                    // 4 × the list size.
                    if (isSpriteAnimated(animSprite)) {
                        sprites.add(animSprite);
                    }
                }
            }
        }
    }

    /**
     * Collect sprites by iterating baked quads (requires BlockState for chunk-mesh quads, null for ITEM model quads).
     */
    private static void collectSpritesFromQuads(IBakedModel model, IBlockState state, Set<TextureAtlasSprite> sprites) {
        // Queries the null side first, then each EnumFacing, always with seed 0. Each query has
        // its own try, so one failing side does not stop the rest.
        if (model == null) return;

        // general quads (non-face culled)
        try {
            List<BakedQuad> generalQuads = model.func_188616_a(state, null, 0L);
            if (generalQuads != null) {
                for (BakedQuad quad : generalQuads) checkAndAddQuadSprite(quad, sprites);
            }
        } catch (Throwable ignored) {
        }

        // directional quads
        for (EnumFacing facing : EnumFacing.values()) {
            try {
                List<BakedQuad> faceQuads = model.func_188616_a(state, facing, 0L);
                if (faceQuads != null) {
                    for (BakedQuad quad : faceQuads) checkAndAddQuadSprite(quad, sprites);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Collects from the item model's quads, then its particle sprite, then block-state quads for
     * ItemBlock stacks.
     */
    private static void collectSpritesFromModel(IBakedModel model, ItemStack stack, Set<TextureAtlasSprite> sprites) {
        if (model == null) return;

        // 1) Quads from the ITEM model itself (whatever it is)
        collectSpritesFromQuads(model, null, sprites);

        // 2) Particle sprite
        try {
            TextureAtlasSprite particle = model.func_177554_e();
            if (isSpriteAnimated(particle)) sprites.add(particle);
        } catch (Throwable ignored) {
        }

        // 3) If it's a block item, also scan chunk mesh quads for one metadata-adjusted blockstate
        if (stack.func_77973_b() instanceof ItemBlock) {
            try {
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();

                // Prefer metadata-specific state
                IBlockState state = null;
                try {
                    // If the metadata lookup or func_176203_a throws or yields null, the default
                    // state is used instead.
                    state = block.func_176203_a(ExportManager.getEffectiveMetadata(stack));
                } catch (Throwable ignored) {
                }

                // Fallback: default state
                if (state == null) {
                    try {
                        state = block.func_176223_P();
                    } catch (Throwable ignored) {
                    }
                }

                if (state != null) {
                    // Item model quads usually have null state
                    collectSpritesFromQuads(model, state, sprites);

                    // Also scan blockstate-specific block model, if it differs
                    Minecraft mc = Minecraft.func_71410_x();
                    if (mc != null && mc.func_175602_ab() != null) {
                        try {
                            IBakedModel blockModel = mc.func_175602_ab().func_184389_a(state);
                            // The block model is scanned both with the state and with a null
                            // state, to cover both kinds of quads. This is skipped when it is the
                            // same object as the item model.
                            if (blockModel != null && blockModel != model) {
                                collectSpritesFromQuads(blockModel, state, sprites);
                                collectSpritesFromQuads(blockModel, null, sprites);

                                TextureAtlasSprite p = blockModel.func_177554_e();
                                if (isSpriteAnimated(p)) sprites.add(p);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns null for a null sprite, when func_130098_m is false, when the field is missing, or
     * when the read fails.
     */
    public static AnimationMetadataSection getAnimationMetadata(TextureAtlasSprite sprite) {
        if (sprite == null) return null;
        if (!sprite.func_130098_m()) return null;

        initReflection();
        if (animationMetadataField == null) return null;

        try {
            return (AnimationMetadataSection) animationMetadataField.get(sprite);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Returns 0 on any failure, which cannot be told apart from a real counter of 0.
     */
    public static int getFrameCounter(TextureAtlasSprite sprite) {
        initReflection();
        if (frameCounterField == null || sprite == null) return 0;
        try {
            return frameCounterField.getInt(sprite);
        } catch (Throwable ignored) {
            return 0;
        }
    }

    public static void setFrameCounter(TextureAtlasSprite sprite, int value) {
        initReflection();
        if (frameCounterField == null || sprite == null) return;
        try {
            frameCounterField.setInt(sprite, value);
        } catch (Throwable ignored) {
        }
    }

    public static int getTickCounter(TextureAtlasSprite sprite) {
        initReflection();
        if (tickCounterField == null || sprite == null) return 0;
        try {
            return tickCounterField.getInt(sprite);
        } catch (Throwable ignored) {
            return 0;
        }
    }

    public static void setTickCounter(TextureAtlasSprite sprite, int value) {
        initReflection();
        if (tickCounterField == null || sprite == null) return;
        try {
            tickCounterField.setInt(sprite, value);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Period in ticks for one full MCMETA cycle.
     * Returns at least 1.
     */
    public static int getSpritePeriodTicks(TextureAtlasSprite sprite) {
        // Sums the per-frame tick counts. For example, 3 frames of 2, 2 and 4 ticks give a period
        // of 8.
        if (sprite == null) return 1;

        AnimationMetadataSection meta = getAnimationMetadata(sprite);
        if (meta == null) {
            // Without metadata, use the frame count of a multi-frame sprite, otherwise 1
            return sprite.func_110970_k() > 1 ? sprite.func_110970_k() : 1;
        }

        int count = meta.func_110473_c();
        // A metadata frame count of 0 falls back to the sprite's own frame count.
        if (count == 0) count = sprite.func_110970_k();
        if (count <= 0) return 1;

        int totalTicks = 0;
        for (int i = 0; i < count; i++) {
            totalTicks += meta.func_110472_a(i);
        }

        return totalTicks > 0 ? totalTicks : 1;
    }

    /**
     * Advances animation state (frame counter and tick counter).
     */
    public static void updateSpriteAnimation(TextureAtlasSprite sprite) {
        if (sprite == null) return;

        // If the sprite has animation metadata, use the vanilla update
        if (sprite.func_130098_m()) {
            try {
                // If this throws, execution falls through to the manual stepping below.
                sprite.func_94219_l();
                return;
            } catch (Throwable ignored) {
            }
        }

        // Fallback: step multi-frame sprites manually, one frame per call.
        int frameCount = sprite.func_110970_k();
        if (frameCount > 1) {
            int fc = getFrameCounter(sprite);
            int tc = getTickCounter(sprite) + 1;
            setTickCounter(sprite, tc);

            // The stored counter is reset to 0 on each step, so this is true on every call.
            // Per-frame durations from metadata are not used here.
            if (tc >= 1) {
                // Wraps around. With 4 frames, counter 3 becomes 0.
                fc = (fc + 1) % frameCount;
                setFrameCounter(sprite, fc);
                setTickCounter(sprite, 0);
                // Writes into the currently bound texture, so the atlas must be bound before this
                // is called.
                uploadFrame(sprite, fc);
            }
        }
    }

    /**
     * Total period in ticks across all sprites.
     * Uses LCM but caps it at 600 ticks (30 seconds).
     */
    public static int getTotalPeriodTicks(Collection<TextureAtlasSprite> sprites) {
        // For example, periods 4 and 6 give 12, and 20 and 32 give 160. Once the running value
        // reaches 600, the method returns 600 at once.
        if (sprites == null || sprites.isEmpty()) return 1;

        int lcm = 1;
        for (TextureAtlasSprite sprite : sprites) {
            int p = getSpritePeriodTicks(sprite);
            lcm = lcm(lcm, p);
            if (lcm >= MAX_TICKS) {
                return MAX_TICKS;
            }
        }
        return lcm;
    }

    /**
     * Euclid's algorithm. For example, gcd(12, 18) is 6.
     */
    private static int gcd(int a, int b) {
        while (b != 0) {
            int t = b;
            b = a % b;
            a = t;
        }
        return a;
    }

    private static int lcm(int a, int b) {
        // Non-positive input yields 1 rather than 0 or a negative value.
        if (a <= 0 || b <= 0) return 1;
        // Dividing before multiplying, in long, keeps the product from overflowing int. The result
        // is also capped at 600.
        long res = (long) a / gcd(a, b) * b;
        return (int) Math.min(res, MAX_TICKS);
    }

    /**
     * Uploads pixel data from a specific frame into the currently bound texture at this sprite's position.
     */
    public static void uploadFrame(TextureAtlasSprite sprite, int frameIndex) {
        // An index outside 0..frameCount-1 is replaced by 0. For example, index 5 of 4 frames
        // uploads frame 0. Does nothing when there are no frames or the frame data is null.
        if (sprite == null) return;
        int frameCount = sprite.func_110970_k();
        if (frameCount <= 0) return;
        if (frameIndex < 0 || frameIndex >= frameCount) {
            frameIndex = 0;
        }

        int[][] data = sprite.func_147965_a(frameIndex);
        if (data != null) {
            TextureUtil.func_147955_a(data, sprite.func_94211_a(), sprite.func_94216_b(), sprite.func_130010_a(), sprite.func_110967_i(), false, false);
        }
    }

    /**
     * Helper to force upload of the initial frame.
     */
    public static void uploadInitialFrame(TextureAtlasSprite sprite) {
        // Starts from the frame index that func_110468_c gives for entry 0 of the metadata, or 0
        // without metadata. A null sprite ends up as a no-op.
        AnimationMetadataSection meta = getAnimationMetadata(sprite);
        int initialIndex = 0;
        if (meta != null && meta.func_110473_c() > 0) {
            initialIndex = meta.func_110468_c(0);
        }
        uploadFrame(sprite, initialIndex);
    }
}
