/*
 * Thin static accessors for a ClientboundLevelParticlesPacket's particle type and position. The
 * particle mixin reads the packet only through these, so a change to the packet's getter names
 * needs edits here alone.
 */
package com.alraren.compat;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;

public final class ParticlePacketCompat {
    private ParticlePacketCompat() {}

    public static ParticleOptions particle(ClientboundLevelParticlesPacket packet) {
        return packet.getParticle();
    }

    public static double x(ClientboundLevelParticlesPacket packet) {
        return packet.getX();
    }

    public static double y(ClientboundLevelParticlesPacket packet) {
        return packet.getY();
    }

    public static double z(ClientboundLevelParticlesPacket packet) {
        return packet.getZ();
    }
}
