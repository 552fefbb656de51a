/*
 * Hooks the client's particle packet handler to collect dust particles as border points. Each dust
 * packet's position goes to ParticleStore, while other particles return untouched to normal
 * handling. The first eight dust hits are printed to standard output. While borders are enabled,
 * the dust packet is cancelled so it spawns nothing.
 */
package com.alraren.mixin;

import com.alraren.compat.ParticlePacketCompat;
import com.alraren.config.AlraRenConfig;
import com.alraren.intercept.ParticleStore;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class ParticleInterceptMixin {

    /**
     * Static and never reset, so only the first eight dust packets of the whole run are logged.
     */
    private static int alraRen_debugCount = 0;

    @Inject(method = "handleParticleEvent", at = @At("HEAD"), cancellable = true)
    private void alraRen_handleLevelParticles(
            ClientboundLevelParticlesPacket packet, CallbackInfo ci) {

        ParticleOptions effect = ParticlePacketCompat.particle(packet);

        // Both plain and colour-transition dust count, but only plain dust has its colour printed.
        boolean isDust = effect instanceof DustParticleOptions
                || effect instanceof DustColorTransitionOptions;

        if (!isDust) {
            return;
        }

        double x = ParticlePacketCompat.x(packet);
        double y = ParticlePacketCompat.y(packet);
        double z = ParticlePacketCompat.z(packet);

        // Recorded whether or not borders are enabled, so the store keeps filling while they are
        // off.
        ParticleStore.addParticle(x, y, z);

        // Log only the first few dust particles
        if (alraRen_debugCount < 8) {
            alraRen_debugCount++;
            String color = "";
            if (effect instanceof DustParticleOptions d) {
                color = " rgb(" + d.getColor().x() + "," + d.getColor().y() + "," + d.getColor().z() + ")";
            }
            System.out.printf("[AlraRen] #%d %s%s at %.2f,%.2f,%.2f%n",
                alraRen_debugCount, effect.getClass().getSimpleName(), color, x, y, z);
        }

        // Suppress the original dust particles while borders are drawn
        if (AlraRenConfig.enabled) {
            // Cancelling at the head skips the rest of the handler, so this packet spawns no
            // particles.
            ci.cancel();
        }
    }
}
