// Stand-in for Minecraft 1.12.2's AnimationMetadataSection: the steps of an animation.
package net.minecraft.client.resources.data;

public class AnimationMetadataSection {

    private final int[] frameIndices;
    private final int[] frameTimes;

    /**
     * Step i shows sprite frame frameIndices[i] for frameTimes[i] ticks.
     */
    public AnimationMetadataSection(int[] frameIndices, int[] frameTimes) {
        this.frameIndices = frameIndices;
        this.frameTimes = frameTimes;
    }

    /**
     * getFrameCount: the number of steps.
     */
    public int func_110473_c() {
        return frameIndices.length;
    }

    /**
     * getFrameTimeSingle: the ticks of step i.
     */
    public int func_110472_a(int step) {
        // Steps lacking a time get Minecraft's default frame time; this stub has no default.
        return frameTimes[step];
    }

    /**
     * getFrameIndex: the sprite frame shown at step i.
     */
    public int func_110468_c(int step) {
        return frameIndices[step];
    }
}
