/*
 * Holds the mod's id, display name and version as shared string constants.
 */
package com.github.alexthe666.wikizoomer;

public class Tags {
    public static final String MOD_ID = "wikizoomer";
    public static final String MOD_NAME = "Wiki Zoomer Unofficial";
    public static final String VERSION = "1.0.3";

    /**
     * A private constructor blocks instantiation, since the class only carries constants.
     */
    private Tags() {
    }
}
