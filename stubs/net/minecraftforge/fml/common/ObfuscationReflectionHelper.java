// Stand-in for Forge's ObfuscationReflectionHelper: only what the mod calls.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {

    /**
     * The declared field of that runtime name, made accessible; throws when there is none.
     */
    public static Field findField(Class<?> clazz, String fieldName) {
        // Forge throws UnableToFindFieldException instead of IllegalArgumentException.
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + fieldName + " on " + clazz.getName(), e);
        }
    }
}
