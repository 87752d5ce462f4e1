// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: records every string, item, rectangle, texture blit and tooltip drawn, in screen coordinates
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
    /** kind: "text", "item", "fill", "blit" or "tooltip" (tooltip lines joined by '\n'). */
    public record Drawn(String kind, String text, ItemStack stack, int x, int y, int width, int height, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    /** Every drawn text and tooltip, in drawing order. */
    public List<String> texts() {
        return drawn.stream().filter(d -> d.kind.equals("text") || d.kind.equals("tooltip"))
                .map(Drawn::text).collect(Collectors.toList());
    }

    private void add(String kind, String text, ItemStack stack, int x, int y, int width, int height, int color) {
        // Only the corner is transformed by the pose, leaving width and height unscaled, whereas
        // Minecraft applies the pose to every vertex.
        Vector3f p = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
        drawn.add(new Drawn(kind, text, stack, Math.round(p.x), Math.round(p.y), width, height, color));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        add("text", text, null, x, y, font.m_92895_(text), font.f_92710_, color);
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280056_(font, text.getString(), centerX - font.m_92852_(text) / 2, y, color, true);
    }

    /**
     * Reversed corners give a negative width or height here, while Minecraft's fill swaps them
     * first.
     */
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        add("fill", null, null, minX, minY, maxX - minX, maxY - minY, color);
    }

    /**
     * u and v are dropped here, whereas Minecraft samples the texture from that offset.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        add("blit", texture.toString(), null, x, y, width, height, 0);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) add("item", null, stack, x, y, 16, 16, 0);
    }

    public void m_280203_(ItemStack stack, int x, int y) {
        m_280480_(stack, x, y);
    }

    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> image, int mouseX, int mouseY) {
        add("tooltip", lines.stream().map(Component::getString).collect(Collectors.joining("\n")), null,
                mouseX, mouseY, 0, 0, 0);
    }

    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) {
        m_280557_(font, stack.m_41786_(), mouseX, mouseY);
    }

    public void m_280557_(Font font, Component line, int mouseX, int mouseY) {
        m_280677_(font, List.of(line), Optional.empty(), mouseX, mouseY);
    }
}
