// Stand-in for the host (Minecraft): the GUI font; only its type is used.
package net.minecraft.client.gui;

public class Font {}
