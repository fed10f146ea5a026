/*
 * Acts out the mod loader and the running game, then calls the helper's jobs once each and prints
 * what they return. It first scans the mod's package directory for classes annotated @Mod and
 * creates each one. It then binds a 16 x 16 pixel array as the texture and builds an atlas with
 * three sprites: one with three timed steps, one with two frames and no metadata, and one with a
 * single frame. It also registers item and block models that use these sprites. Every frame is one
 * solid colour, so printing pixels[0] shows which frame of timed was uploaded last.
 */
package com.github.alexthe666.wikizoomer.example;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.github.alexthe666.wikizoomer.client.TextureAnimationHelper;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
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

/**
 * Plays the loader's and the game's part, then calls each of the mod's jobs once and prints what
 * they return.
 */
public class Example {

    /**
     * Labels for printing, in creation order. The LinkedHashMap makes the second loop print timed,
     * flowing, still in that order.
     */
    private static final Map<TextureAtlasSprite, String> NAMES = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        // The loader's part: find the class marked @Mod in the mod's package, read it and create it.
        String pkg = "com/github/alexthe666/wikizoomer";
        // getResources yields the package directory from every classpath root that holds it. new
        // File(URI) accepts only file: URIs, so each root must be a plain directory, not a jar.
        for (URL dir : Collections.list(Example.class.getClassLoader().getResources(pkg))) {
            // listFiles reads only direct children, so classes in subpackages such as client are
            // never loaded here.
            for (File file : new File(dir.toURI()).listFiles((d, name) -> name.endsWith(".class"))) {
                // Class.forName also runs the static initialisers of every class it finds, whether
                // or not it is annotated.
                Class<?> type = Class.forName(pkg.replace('/', '.') + "." + file.getName().replace(".class", ""));
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    System.out.println("found @Mod " + type.getName() + ": id " + mod.modid() + ", name " + mod.name() + ", version " + mod.version());
                    // getConstructor needs a public no-argument constructor, which WikiZoomer has
                    // implicitly. The println shows Object's default toString of the new instance.
                    System.out.println("created " + type.getConstructor().newInstance());
                }
            }
        }

        // The game's part: a bound 16 x 16 atlas holding three 4 x 4 sprites.
        int[] pixels = new int[16 * 16];
        // Binding must come before any upload, because uploads write into this array. That is why
        // pixels[0], the top-left pixel of timed at (0, 0), changes as frames are uploaded.
        TextureUtil.bindTexture(pixels, 16);
        TextureMap atlas = new TextureMap(16, 16);
        Minecraft mc = new Minecraft(atlas);
        // Steps show frames 0, 1 and 2 for 2, 2 and 4 ticks, a loop of 2 + 2 + 4 = 8 ticks. The
        // last digit of each colour names its frame.
        TextureAtlasSprite timed = sprite("timed", new TextureAtlasSprite(atlas, 0, 0, 4, 4,
            new AnimationMetadataSection(new int[] {0, 1, 2}, new int[] {2, 2, 4}), fill(0xFF000000), fill(0xFF000001), fill(0xFF000002)));
        // Two frames and no metadata, at x 4. The test expects such a sprite to count as animated
        // and to loop in 2 ticks, one per frame.
        TextureAtlasSprite flowing = sprite("flowing", new TextureAtlasSprite(atlas, 4, 0, 4, 4, null, fill(0xFF000010), fill(0xFF000011)));
        // One frame and no metadata, and never added to the atlas's animated list. The test
        // expects it not to count as animated.
        TextureAtlasSprite still = sprite("still", new TextureAtlasSprite(atlas, 8, 0, 4, 4, null, fill(0xFF000020)));
        atlas.addAnimatedSprite(timed);
        atlas.addAnimatedSprite(flowing);

        Item timedItem = new Item();
        // The north-face quad carries the timed sprite itself, so its UVs are not needed to find
        // it.
        mc.func_175599_af().registerItemModel(timedItem, new SimpleBakedModel(still).addQuad(EnumFacing.NORTH, new BakedQuad(0.1f, 0.1f, timed)));
        Item stillItem = new Item();
        // A null face puts the quad among the general quads. It carries still, so this item should
        // yield no animated sprite.
        mc.func_175599_af().registerItemModel(stillItem, new SimpleBakedModel(still).addQuad(null, new BakedQuad(0.6f, 0.1f, still)));
        Block block = new Block(2);
        // setHasSubtypes(true) makes the Item shown pass the damage through as metadata, so damage
        // 1 reaches block state 1. Without it, every damage would give 0.
        Item blockItem = new ItemBlock(block).setHasSubtypes(true);
        // The item model has only the still particle. Damage 0 gives state 0, which has no block
        // model. Damage 1 gives state 1, whose UP quad at UV (0.3, 0.1) falls on atlas pixel (4.8,
        // 1.6), inside flowing's span of x 4 to 8 and y 0 to 4.
        mc.func_175599_af().registerItemModel(blockItem, new SimpleBakedModel(still));
        // The block model for metadata 1 has a quad with no sprite whose UVs lie on the flowing sprite.
        mc.func_175602_ab().registerStateModel(block.func_176203_a(1), new SimpleBakedModel(still).addQuad(EnumFacing.UP, new BakedQuad(0.3f, 0.1f, null)));

        Map<String, ItemStack> stacks = new LinkedHashMap<>();
        stacks.put("timed item", new ItemStack(timedItem, 1, 0));
        stacks.put("still item", new ItemStack(stillItem, 1, 0));
        stacks.put("block item, damage 0", new ItemStack(blockItem, 1, 0));
        stacks.put("block item, damage 1", new ItemStack(blockItem, 1, 1));
        // A count of 0 makes the stack empty, and the test expects an empty stack never to count
        // as animated.
        stacks.put("empty stack", new ItemStack(timedItem, 0, 0));
        for (Map.Entry<String, ItemStack> entry : stacks.entrySet()) {
            Set<TextureAtlasSprite> sprites = TextureAnimationHelper.getAnimatedSprites(entry.getValue());
            // Per the test, the loop is the least common multiple of the sprites' own loops,
            // capped at 600 ticks. So it is 8 for [timed] and 1 for an empty list.
            System.out.println(entry.getKey() + ": animated " + TextureAnimationHelper.isItemAnimated(entry.getValue())
                + ", sprites " + sprites.stream().map(NAMES::get).collect(Collectors.toList())
                + ", loop " + TextureAnimationHelper.getTotalPeriodTicks(sprites) + " ticks");
        }

        for (TextureAtlasSprite sprite : NAMES.keySet()) {
            AnimationMetadataSection meta = TextureAnimationHelper.getAnimationMetadata(sprite);
            System.out.println(NAMES.get(sprite) + ": animated " + TextureAnimationHelper.isSpriteAnimated(sprite)
                + ", metadata " + (meta == null ? "none" : meta.func_110473_c() + " steps")
                + ", loop " + TextureAnimationHelper.getSpritePeriodTicks(sprite) + " ticks");
        }

        // Resetting both counters makes the loop start at step 0 with no ticks counted, whatever
        // earlier calls did.
        TextureAnimationHelper.setFrameCounter(timed, 0);
        TextureAnimationHelper.setTickCounter(timed, 0);
        // By the rule the test checks, a step advances once its tick count reaches the step's
        // time. Tick 1 only counts. Tick 2 moves to step 1 and uploads FF000001. Tick 4 moves to
        // step 2 and uploads FF000002. Tick 8 reaches 4 ticks on step 2 and wraps to step 0,
        // uploading FF000000.
        for (int tick = 1; tick <= 8; tick++) {
            TextureAnimationHelper.updateSpriteAnimation(timed);
            System.out.printf("tick %d: frame counter %d, tick counter %d, pixel %08X%n", tick,
                TextureAnimationHelper.getFrameCounter(timed), TextureAnimationHelper.getTickCounter(timed), pixels[0]);
        }

        // Uploads timed's frame 2 at the sprite's place regardless of the counters, so pixel 0
        // reads FF000002.
        TextureAnimationHelper.uploadFrame(timed, 2);
        System.out.printf("uploadFrame(timed, 2): pixel %08X%n", pixels[0]);
        // The test expects the first step's frame to be uploaded. Timed's first step shows frame
        // 0, so pixel 0 returns to FF000000.
        TextureAnimationHelper.uploadInitialFrame(timed);
        System.out.printf("uploadInitialFrame(timed): pixel %08X%n", pixels[0]);
    }

    /**
     * Records the label and hands the sprite back, so a sprite can be named where it is created.
     */
    private static TextureAtlasSprite sprite(String name, TextureAtlasSprite sprite) {
        NAMES.put(sprite, name);
        return sprite;
    }

    /**
     * 16 ints fill one 4 x 4 frame. A single colour throughout means any pixel of the sprite tells
     * which frame is shown.
     */
    private static int[] fill(int color) {
        int[] frame = new int[16];
        Arrays.fill(frame, color);
        return frame;
    }
}
