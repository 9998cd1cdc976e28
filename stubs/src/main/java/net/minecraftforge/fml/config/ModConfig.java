// Stand-in for the host (Forge): config types.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
