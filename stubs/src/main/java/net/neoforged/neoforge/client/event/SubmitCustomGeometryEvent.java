// Stand-in for NeoForge's custom level geometry event.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.neoforged.bus.api.Event;

public class SubmitCustomGeometryEvent extends Event {
    private final LevelRenderState state;
    private final SubmitNodeCollector collector;
    private final PoseStack poseStack;

    public SubmitCustomGeometryEvent(LevelRenderState state, SubmitNodeCollector collector, PoseStack poseStack) {
        this.state = state;
        this.collector = collector;
        this.poseStack = poseStack;
    }

    public LevelRenderState getLevelRenderState() {
        return state;
    }

    public SubmitNodeCollector getSubmitNodeCollector() {
        return collector;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }
}
