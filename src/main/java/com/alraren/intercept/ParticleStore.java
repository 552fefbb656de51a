package com.alraren.intercept;

import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.phys.Vec3;

/**
 * Border dust positions, added on the network thread and read as snapshots on the main thread; a
 * set, as the server repeats its particles and an uncancelled packet is handled twice.
 */
public final class ParticleStore {

    private static final Set<Vec3> POINTS = ConcurrentHashMap.newKeySet();

    public static void addParticle(double x, double y, double z) {
        POINTS.add(new Vec3(x, y, z));
    }

    public static List<Vec3> getParticles() {
        // A copy, so the renderer can index it while the network thread keeps adding; points added
        // later never show in it.
        return List.copyOf(POINTS);
    }

    public static void clear() {
        POINTS.clear();
    }

    public static String boundsInfo() {
        List<Vec3> points = getParticles();
        if (points.isEmpty()) return "no borders";
        // Floor before the cast, since the cast alone rounds toward zero: x 0.5 gives 0, z -2.5
        // gives -3, not -2.
        IntSummaryStatistics x = points.stream().mapToInt(p -> (int) Math.floor(p.x())).summaryStatistics();
        IntSummaryStatistics z = points.stream().mapToInt(p -> (int) Math.floor(p.z())).summaryStatistics();
        return points.size() + " pts, X " + x.getMin() + ".." + x.getMax() + ", Z " + z.getMin() + ".." + z.getMax();
    }

    private ParticleStore() {}
}
