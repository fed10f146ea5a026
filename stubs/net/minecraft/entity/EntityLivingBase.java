// Stand-in for Minecraft 1.12.2's EntityLivingBase: the mod names the type only.
package net.minecraft.entity;

public class EntityLivingBase {
}
