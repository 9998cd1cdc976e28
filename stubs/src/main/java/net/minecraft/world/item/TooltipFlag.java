// Stand-in for the host (Minecraft): whether advanced tooltips are on; only its type is used.
package net.minecraft.world.item;

public interface TooltipFlag {}
