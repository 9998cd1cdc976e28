// Stand-in for the host (Minecraft): the type of every NBT tag.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
