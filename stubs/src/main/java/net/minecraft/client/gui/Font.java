// Stand-in for Minecraft's net.minecraft.client.gui.Font: a plain fixed-width font, 6 pixels a character, 9 a line
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }
}
