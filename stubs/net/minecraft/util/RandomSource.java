// Stand-in for Minecraft.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public boolean m_188499_() { return nextBoolean(); }
    public float m_188501_() { return nextFloat(); }
    public int m_188503_(int bound) { return nextInt(bound); }
}
