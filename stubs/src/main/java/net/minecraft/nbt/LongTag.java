// Stand-in for Minecraft's net.minecraft.nbt.LongTag: a long tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) { this.value = value; }

    /**
     * New tag each call; Minecraft caches -128 to 1024.
     */
    public static LongTag m_128882_(long value) { return new LongTag(value); }

    @Override public Number m_8103_() { return value; }

    @Override public byte m_7060_() { return 4; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeLong(value); }
}
