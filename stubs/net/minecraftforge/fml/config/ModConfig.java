// Stand-in for Forge: config kinds.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
