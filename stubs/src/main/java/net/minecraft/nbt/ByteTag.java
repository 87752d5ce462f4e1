// Stand-in for Minecraft's net.minecraft.nbt.ByteTag: a byte tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) { this.value = value; }

    /**
     * New tag each call; Minecraft caches all 256 values.
     */
    public static ByteTag m_128266_(byte value) { return new ByteTag(value); }

    @Override public Number m_8103_() { return value; }

    @Override public byte m_7060_() { return 1; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeByte(value); }
}
