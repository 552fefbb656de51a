// Stand-in for the game's vertex buffer, recorded.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();
    private Vertex last;

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        vertices.add(last = new Vertex());
        last.x = x;
        last.y = y;
        last.z = z;
        return this;
    }

    public VertexConsumer setColor(int argb) {
        last.color = argb;
        return this;
    }

    /**
     * setNormal ignores its arguments here, unlike the game's buffer, which stores the normal.
     */
    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        return this;
    }

    public VertexConsumer setLineWidth(float width) {
        last.lineWidth = width;
        return this;
    }

    public static class Vertex {
        public float x, y, z, lineWidth;
        public int color;

        @Override
        public String toString() {
            return "(" + x + ", " + y + ", " + z + ")";
        }
    }
}
