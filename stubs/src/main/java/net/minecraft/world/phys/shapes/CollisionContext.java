// Stand-in for the host (Minecraft): who asks for a shape; only its type is used.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {}
