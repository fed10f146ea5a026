/*
 * Pins down what TextureAnimationHelper does, using the stubbed client, atlas and models. JUnit
 * creates a fresh instance for each test, so the fields rebuild the atlas, a client that becomes
 * the running instance, and three sprites: timed with steps of 2, 2 and 4 ticks, flowing with two
 * frames and no metadata, and still with one frame. setUp binds this instance's pixels and lists
 * timed and flowing as animated. Each frame holds one number throughout, so a single pixel shows
 * which frame was uploaded last.
 */
package com.github.alexthe666.wikizoomer.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.github.alexthe666.wikizoomer.Tags;
import com.github.alexthe666.wikizoomer.WikiZoomer;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.data.AnimationMetadataSection;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.Mod;

public class TextureAnimationHelperTest {

    private final int[] pixels = new int[16 * 16];
    private final TextureMap atlas = new TextureMap(16, 16);
    /**
     * Constructing the client makes it the running instance, replacing the previous test's client,
     * so lookups through that instance find the models registered here.
     */
    private final Minecraft mc = new Minecraft(atlas);
    private final AnimationMetadataSection timedMeta = new AnimationMetadataSection(new int[] {0, 1, 2}, new int[] {2, 2, 4});
    private final TextureAtlasSprite timed = new TextureAtlasSprite(atlas, 0, 0, 4, 4, timedMeta, fill(10), fill(11), fill(12));
    /**
     * flowing sits at (4, 4), so its top-left pixel is 4 * 16 + 4 = 68 in the bound array.
     */
    private final TextureAtlasSprite flowing = new TextureAtlasSprite(atlas, 4, 4, 4, 4, null, fill(20), fill(21));
    private final TextureAtlasSprite still = new TextureAtlasSprite(atlas, 8, 0, 4, 4, null, fill(30));

    @Before
    public void setUp() {
        // The bound texture is static. Rebinding each test's own array keeps uploads from landing
        // in an earlier test's pixels.
        TextureUtil.bindTexture(pixels, 16);
        atlas.addAnimatedSprite(timed);
        atlas.addAnimatedSprite(flowing);
    }

    @Test
    public void modIsDeclaredWithTheIdNameAndVersionOfTags() {
        Mod mod = WikiZoomer.class.getAnnotation(Mod.class);
        assertEquals(Arrays.asList(Tags.MOD_ID, Tags.MOD_NAME, Tags.VERSION), Arrays.asList(mod.modid(), mod.name(), mod.version()));
    }

    @Test
    public void itemIsAnimatedOnlyWhenNotEmptyAndLoopingLongerThanOneTick() {
        // With no quads and no GUI model, the GUI view is the model itself. So the animated sprite
        // found is its particle, timed.
        Item item = item(new SimpleBakedModel(timed));
        assertTrue(TextureAnimationHelper.isItemAnimated(new ItemStack(item, 1, 0)));
        // A count of 0 makes the stack empty, which must turn off animation even though the model
        // is the same.
        assertFalse(TextureAnimationHelper.isItemAnimated(new ItemStack(item, 0, 0)));
        // One step of 1 tick gives the sprite metadata, so it counts as animated. But a 1-tick
        // loop does not make the item animated.
        TextureAtlasSprite oneTick = animated(1);
        assertTrue(TextureAnimationHelper.isSpriteAnimated(oneTick));
        assertFalse(TextureAnimationHelper.isItemAnimated(new ItemStack(item(new SimpleBakedModel(oneTick)), 1, 0)));
    }

    @Test
    public void animatedSpritesComeFromFaceQuadsAndTheGuiModelsParticle() {
        // The east quad carries timed, and the GUI transform swaps in a model whose particle is
        // flowing. still, the base particle, is not animated. The expected order is quads first,
        // then the GUI particle.
        IBakedModel model = new SimpleBakedModel(still).addQuad(EnumFacing.EAST, new BakedQuad(0.6f, 0.1f, timed))
            .setTransformModel(ItemCameraTransforms.TransformType.GUI, new SimpleBakedModel(flowing));
        assertSprites(new ItemStack(item(model), 1, 0), timed, flowing);
    }

    @Test
    public void blockItemsScanTheBlockModelOfTheirMetadataState() {
        // Two states, for metadata 0 and 1. setHasSubtypes(true) lets the damage reach state 1.
        Block block = new Block(2);
        Item item = new ItemBlock(block).setHasSubtypes(true);
        mc.func_175599_af().registerItemModel(item, new SimpleBakedModel(still));
        // The UP quad has no sprite. UV (0.3, 0.3) is atlas pixel (4.8, 4.8), inside flowing's
        // square from 4 to 8. State 0 has no block model, so damage 0 finds nothing.
        mc.func_175602_ab().registerStateModel(block.func_176203_a(1), new SimpleBakedModel(still).addQuad(EnumFacing.UP, new BakedQuad(0.3f, 0.3f, null)));
        assertSprites(new ItemStack(item, 1, 1), flowing);
        assertSprites(new ItemStack(item, 1, 0));
    }

    @Test
    public void uvsAreMatchedOnlyForQuadsWithoutSprite() {
        // UV (0.3, 0.3) lies on flowing, but the quad names still as its sprite, so flowing must
        // not be found.
        assertSprites(new ItemStack(item(new SimpleBakedModel(still).addQuad(null, new BakedQuad(0.3f, 0.3f, still))), 1, 0));
    }

    @Test
    public void spritesAreAnimatedByMetadataOrFrameCount() {
        // assertSame checks that the very metadata object given to the sprite comes back.
        assertSame(timedMeta, TextureAnimationHelper.getAnimationMetadata(timed));
        assertTrue(TextureAnimationHelper.isSpriteAnimated(flowing));
        assertNull(TextureAnimationHelper.getAnimationMetadata(flowing));
        assertFalse(TextureAnimationHelper.isSpriteAnimated(still));
    }

    @Test
    public void periodsSumFrameTimesAndCombineByCappedLeastCommonMultiple() {
        // timed loops in 2 + 2 + 4 = 8 ticks. flowing, without metadata, loops in 2 frames of one
        // tick each.
        assertEquals(8, TextureAnimationHelper.getSpritePeriodTicks(timed));
        assertEquals(2, TextureAnimationHelper.getSpritePeriodTicks(flowing));
        // 4 and 6 combine to 12. 25 and 31 give 775, which is capped to 600. No sprites give 1.
        assertEquals(12, TextureAnimationHelper.getTotalPeriodTicks(Arrays.asList(animated(4), animated(6))));
        assertEquals(600, TextureAnimationHelper.getTotalPeriodTicks(Arrays.asList(animated(25), animated(31))));
        assertEquals(1, TextureAnimationHelper.getTotalPeriodTicks(Collections.<TextureAtlasSprite>emptyList()));
    }

    @Test
    public void spritesWithMetadataStepByTheirFrameTimes() {
        // Tick 1 gives a tick counter of 1, below step 0's 2 ticks, so (0, 1). Tick 2 reaches 2,
        // so the sprite moves to step 1 with tick 0 and frame 1's value 11 is uploaded. From (2,
        // 3), one more tick reaches step 2's 4 ticks and wraps to step 0, uploading 10.
        TextureAnimationHelper.updateSpriteAnimation(timed);
        assertEquals(Arrays.asList(0, 1), counters(timed));
        TextureAnimationHelper.updateSpriteAnimation(timed);
        assertEquals(Arrays.asList(1, 0), counters(timed));
        assertEquals(11, pixels[0]);
        TextureAnimationHelper.setFrameCounter(timed, 2);
        TextureAnimationHelper.setTickCounter(timed, 3);
        TextureAnimationHelper.updateSpriteAnimation(timed);
        assertEquals(Arrays.asList(0, 0), counters(timed));
        assertEquals(10, pixels[0]);
    }

    @Test
    public void spritesWithoutMetadataStepOneFrameACallAndWrap() {
        // Each call moves one frame: frame 1 (21) lands at pixel 68. The second call wraps to
        // frame 0 (20) with both counters at 0.
        TextureAnimationHelper.updateSpriteAnimation(flowing);
        assertEquals(21, pixels[4 * 16 + 4]);
        TextureAnimationHelper.updateSpriteAnimation(flowing);
        assertEquals(Arrays.asList(0, 0), counters(flowing));
        assertEquals(20, pixels[4 * 16 + 4]);
    }

    @Test
    public void framesAreUploadedAtTheSpritesPlace() {
        // Frame 2 covers the whole sprite, so its bottom-right pixel (3, 3), at 3 * 16 + 3 = 51,
        // reads 12.
        TextureAnimationHelper.uploadFrame(timed, 2);
        assertEquals(12, pixels[3 * 16 + 3]);
        TextureAnimationHelper.uploadFrame(timed, 5);
        assertEquals(10, pixels[0]);
        // This sprite sits at the same place as timed, and its first step shows frame 1. Pixel 0
        // reads 41, not 40, because the initial frame follows the metadata's first step.
        TextureAtlasSprite reversed = new TextureAtlasSprite(atlas, 0, 0, 4, 4, new AnimationMetadataSection(new int[] {1, 0}, new int[] {1, 1}), fill(40), fill(41));
        TextureAnimationHelper.uploadInitialFrame(reversed);
        assertEquals(41, pixels[0]);
    }

    /**
     * Registers the model on this test's RenderItem under a new Item, so each call yields a
     * distinct item.
     */
    private Item item(IBakedModel model) {
        Item item = new Item();
        mc.func_175599_af().registerItemModel(item, model);
        return item;
    }

    /**
     * A single step of the given ticks makes the sprite's loop exactly that long. It is placed in
     * the atlas's bottom-right 4 x 4 corner.
     */
    private TextureAtlasSprite animated(int ticks) {
        return new TextureAtlasSprite(atlas, 12, 12, 4, 4, new AnimationMetadataSection(new int[] {0}, new int[] {ticks}), fill(0));
    }

    private static void assertSprites(ItemStack stack, TextureAtlasSprite... expected) {
        // Copying into a list makes the comparison check order too, so the helper's set must
        // iterate in the expected order.
        assertEquals(Arrays.asList(expected), new ArrayList<>(TextureAnimationHelper.getAnimatedSprites(stack)));
    }

    /**
     * Frame counter first, then tick counter.
     */
    private static List<Integer> counters(TextureAtlasSprite sprite) {
        return Arrays.asList(TextureAnimationHelper.getFrameCounter(sprite), TextureAnimationHelper.getTickCounter(sprite));
    }

    /**
     * 16 ints: one 4 x 4 frame of a single value.
     */
    private static int[] fill(int color) {
        int[] frame = new int[16];
        Arrays.fill(frame, color);
        return frame;
    }
}
