// Stand-in for the game's packet handler.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import org.spongepowered.asm.mixin.Mixins;

public class ClientPacketListener {
    public final List<ClientboundLevelParticlesPacket> spawned = new ArrayList<>();

    public void handleParticleEvent(ClientboundLevelParticlesPacket packet) {
        if (Mixins.runHeadInjections(this, "handleParticleEvent", packet)) return;
        // Records the packet where the game spawns particles.
        spawned.add(packet);
    }
}
