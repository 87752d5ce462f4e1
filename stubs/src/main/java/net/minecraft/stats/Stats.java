// Stand-in for Minecraft's net.minecraft.stats.Stats: the custom stats the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public final class Stats {
    public static final ResourceLocation f_12926_ = new ResourceLocation("minecraft", "jump");

    private Stats() {}
}
