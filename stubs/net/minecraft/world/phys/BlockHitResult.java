// Stand-in for Minecraft.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Keeps only type and block position; Minecraft's also records hit location and face.
 */
public record BlockHitResult(Type m_6662_, BlockPos m_82425_) implements HitResult {
}
