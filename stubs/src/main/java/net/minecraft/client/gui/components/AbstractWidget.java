// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: a rectangle with a message, tooltip and click handling
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private int x, y;
    public int f_93618_, f_93619_;
    public boolean f_93623_ = true, f_93624_ = true;
    private Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    /**
     * Draws a plain grey box and a centred message itself, whereas Minecraft's render leaves the
     * body to each subclass's renderWidget.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, f_93623_ ? 0xFF6F6F6F : 0xFF3F3F3F);
        if (!message.getString().isEmpty()) {
            graphics.m_280653_(Minecraft.m_91087_().f_91062_, message, x + f_93618_ / 2, y + (f_93619_ - 8) / 2, 0xFFFFFF);
        }
        if (tooltip != null && m_5953_(mouseX, mouseY)) {
            graphics.m_280557_(Minecraft.m_91087_().f_91062_, tooltip.message(), mouseX, mouseY);
        }
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        // Plays no click sound, unlike Minecraft, which plays one before onClick.
        m_5716_(mouseX, mouseY);
        return true;
    }

    public void m_5716_(double mouseX, double mouseY) {
    }
}
