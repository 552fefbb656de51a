package com.alraren.render;

import com.alraren.config.AlraRenConfig;
import com.alraren.intercept.ParticleStore;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;

/**
 * Draws a pillar on every stored point each frame, relative to the camera; neighbours at the same
 * height and at most 1.5 blocks apart are joined at their feet and tops, each pair once.
 */
public final class LandBorderRenderer {

    public static void render(SubmitCustomGeometryEvent event) {
        // One snapshot serves the whole frame, so pillars and links come from the same points.
        List<Vec3> points = ParticleStore.getParticles();
        // When off or empty, nothing at all is submitted, not even an empty batch.
        if (!AlraRenConfig.enabled || points.isEmpty()) return;
        Vec3 cam = event.getLevelRenderState().cameraRenderState.pos;
        // The pulse swings alpha between about a third of the set alpha and all of it every two seconds.
        double pulse = AlraRenConfig.pulseEffect ? 0.65 + 0.35 * Math.sin(System.currentTimeMillis() * Math.PI / 1000) : 1;
        // The unsigned shift keeps an opaque alpha at 255, not -1. For example, 0xFF at pulse 0.3
        // gives 76, and the RGB part is never touched.
        int color = (int) ((AlraRenConfig.borderColor >>> 24) * pulse) << 24 | (AlraRenConfig.borderColor & 0xFFFFFF);
        float h = AlraRenConfig.pillarHeight;

        event.getSubmitNodeCollector().submitCustomGeometry(event.getPoseStack(), RenderTypes.lines(), (pose, buffer) -> {
            for (int i = 0; i < points.size(); i++) {
                Vec3 a = points.get(i);
                // Subtract in double first, then narrow, so points far from the origin keep their
                // fraction near the camera.
                float x = (float) (a.x() - cam.x()), y = (float) (a.y() - cam.y()), z = (float) (a.z() - cam.z());
                line(pose, buffer, color, x, y, z, 0, h, 0);
                for (Vec3 b : points.subList(i + 1, points.size())) {
                    float dx = (float) (b.x() - a.x()), dz = (float) (b.z() - a.z());
                    // Heights must match exactly. Diagonal neighbours (1, 1) are 1.41 apart and
                    // join; (0, 2) or (1, 2) do not.
                    if (b.y() != a.y() || Math.hypot(dx, dz) > 1.5) continue;
                    line(pose, buffer, color, x, y, z, dx, 0, dz);
                    line(pose, buffer, color, x, y + h, z, dx, 0, dz);
                }
            }
        });
    }

    // A line from (x, y, z) along (dx, dy, dz); both ends carry its direction as their normal.
    private static void line(PoseStack.Pose pose, VertexConsumer buffer, int color,
                             float x, float y, float z, float dx, float dy, float dz) {
        // The offset must not be zero, as each normal component is divided by this length.
        float len = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        buffer.addVertex(pose, x, y, z).setColor(color)
            .setNormal(pose, dx / len, dy / len, dz / len).setLineWidth(AlraRenConfig.lineWidth);
        buffer.addVertex(pose, x + dx, y + dy, z + dz).setColor(color)
            .setNormal(pose, dx / len, dy / len, dz / len).setLineWidth(AlraRenConfig.lineWidth);
    }

    private LandBorderRenderer() {}
}
