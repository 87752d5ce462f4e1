// Stand-in for Minecraft's net.minecraft.network.chat.Component: chat text (literal or translated) with siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;

public interface Component extends Message, FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    static MutableComponent m_237119_() { return m_237113_(""); }

    Style m_7383_();

    List<Component> m_7360_();

    /** This component's own text, without siblings. */
    String contentString();

    @Override default String getString() {
        StringBuilder sb = new StringBuilder(contentString());
        for (Component c : m_7360_()) sb.append(c.getString());
        return sb.toString();
    }

    MutableComponent m_6879_();

    default MutableComponent m_6881_() {
        MutableComponent copy = m_6879_().m_6270_(m_7383_());
        m_7360_().forEach(copy::m_7220_);
        return copy;
    }
}
