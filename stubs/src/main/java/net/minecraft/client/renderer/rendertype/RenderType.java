// Stand-in for the game's render type.
package net.minecraft.client.renderer.rendertype;

public class RenderType {
}
