// Stand-in for Minecraft's net.minecraft.nbt.DoubleTag: a double tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) { this.value = value; }

    public static DoubleTag m_128500_(double value) { return new DoubleTag(value); }

    /**
     * Getters truncate (-1.5 gives -1); Minecraft floors to -2.
     */
    @Override public Number m_8103_() { return value; }

    @Override public byte m_7060_() { return 6; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeDouble(value); }
}
