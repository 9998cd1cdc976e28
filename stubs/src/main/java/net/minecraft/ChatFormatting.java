// Stand-in for the host (Minecraft): the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting { GOLD, GREEN, AQUA, WHITE }
