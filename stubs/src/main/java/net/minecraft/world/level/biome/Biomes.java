// Stand-in for Minecraft's net.minecraft.world.level.biome.Biomes: the plains biome of the flat world, registered as minecraft:plains
package net.minecraft.world.level.biome;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Biomes {
    public static final ResourceKey<Biome> f_48202_ = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", "plains"));
    /**
     * Minecraft's Biomes holds only resource keys, while this stub also builds a plains Biome and
     * registers it in two registries.
     */
    public static final Biome PLAINS = new Biome();
    public static final MappedRegistry<Biome> REGISTRY = new MappedRegistry<>(Registries.f_256952_);

    static {
        REGISTRY.register(f_48202_.m_135782_(), PLAINS);
        if (!ForgeRegistries.BIOMES.containsKey(f_48202_.m_135782_())) {
            ForgeRegistries.BIOMES.register(f_48202_.m_135782_(), PLAINS);
        }
    }
}
