// Stand-in for Minecraft's net.minecraft.nbt.IntArrayTag: an int array tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] value;

    public IntArrayTag(int[] value) { this.value = value; }

    public int[] m_128648_() { return value; }

    @Override public byte m_7060_() { return TAG_INT_ARRAY; }

    @Override public Tag m_6426_() { return new IntArrayTag(value.clone()); }

    @Override public void m_6434_(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (int i : value) out.writeInt(i);
    }

    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.value, value); }

    @Override public int hashCode() { return Arrays.hashCode(value); }

    @Override public String toString() { return Arrays.toString(value); }
}
