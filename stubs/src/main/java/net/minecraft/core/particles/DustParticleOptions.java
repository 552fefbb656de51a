// Stand-in for the game's dust particle.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/**
 * Scale is not clamped here; the game clamps it to 0.01 to 4.
 */
public record DustParticleOptions(int rgb, float scale) implements ParticleOptions {
    public Vector3f getColor() {
        return new Vector3f((rgb >> 16 & 0xFF) / 255f, (rgb >> 8 & 0xFF) / 255f, (rgb & 0xFF) / 255f);
    }
}
