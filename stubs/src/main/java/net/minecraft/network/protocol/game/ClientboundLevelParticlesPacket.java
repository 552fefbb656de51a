// Stand-in for the game's particle packet.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;

public record ClientboundLevelParticlesPacket(ParticleOptions getParticle, double getX, double getY, double getZ) {
}
