// Stand-in for the host (Minecraft): a kind of damage; only its type is used.
package net.minecraft.world.damagesource;

public class DamageSource {}
