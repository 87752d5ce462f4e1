/*
 * Holds one crash point (block coordinates, an orbit flag and a game time) as an immutable record,
 * and converts it to and from a CompoundTag under keys starting with LC.
 */
package net.zenmerex.meteors.data;

import net.minecraft.nbt.CompoundTag;

public record CrashLocation(int x, int y, int z, boolean inOrbit, long gameTime) {

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("LCX", x);
        tag.m_128405_("LCY", y);
        tag.m_128405_("LCZ", z);
        tag.m_128379_("LCO", inOrbit);
        tag.m_128356_("LCGT", gameTime);
        return tag;
    }

    /**
     * Returns null for a null tag or when the LCX check fails, so callers must handle an absent
     * location.
     */
    public static CrashLocation fromTag(CompoundTag tag) {
        if (tag == null || !tag.m_128441_("LCX")) {
            return null;
        }
        return new CrashLocation(
                tag.m_128451_("LCX"),
                tag.m_128451_("LCY"),
                tag.m_128451_("LCZ"),
                tag.m_128471_("LCO"),
                tag.m_128454_("LCGT")
        );
    }
}
