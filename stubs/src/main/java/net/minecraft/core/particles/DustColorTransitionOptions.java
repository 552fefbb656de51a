// Stand-in for the game's colour-fading dust.
package net.minecraft.core.particles;

public record DustColorTransitionOptions(int fromRgb, int toRgb, float scale) implements ParticleOptions {
}
