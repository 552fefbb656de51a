// Stand-in for the game's frame submission, recorded.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    public final List<Submitted> submitted = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        VertexConsumer buffer = new VertexConsumer();
        // Runs the renderer at once into a kept buffer; the game draws submissions later.
        renderer.render(poseStack.last(), buffer);
        submitted.add(new Submitted(renderType, buffer));
    }

    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }

    public record Submitted(RenderType renderType, VertexConsumer buffer) {
    }
}
