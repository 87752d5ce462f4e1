// Stand-in for Minecraft's net.minecraft.nbt.ShortTag: a short tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    private final short value;

    private ShortTag(short value) { this.value = value; }

    /**
     * New tag each call; Minecraft caches -128 to 1024.
     */
    public static ShortTag m_129258_(short value) { return new ShortTag(value); }

    @Override public Number m_8103_() { return value; }

    @Override public byte m_7060_() { return 2; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeShort(value); }
}
