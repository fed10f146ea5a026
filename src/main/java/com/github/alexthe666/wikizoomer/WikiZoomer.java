/*
 * Marks the mod's entry class for the loader; the class holds no code.
 */
package com.github.alexthe666.wikizoomer;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = Tags.MOD_ID, name = Tags.MOD_NAME, version = Tags.VERSION)
public class WikiZoomer {
}
