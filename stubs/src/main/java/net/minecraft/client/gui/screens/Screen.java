// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: a titled screen holding widgets that get drawn and clicked
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    public final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Fills one flat colour, unlike Minecraft, which draws a gradient when a level is loaded and a
     * dirt texture otherwise.
     */
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(renderables)) {
            if (widget.m_6375_(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public void m_7861_() {
    }
}
