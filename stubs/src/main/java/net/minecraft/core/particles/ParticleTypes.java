// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes: the vanilla particles the mod names, registered as minecraft:<id>.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    public static final SimpleParticleType f_123812_ = register("explosion_emitter", true);
    public static final SimpleParticleType f_123813_ = register("explosion", true);
    public static final SimpleParticleType f_123744_ = register("flame", false);
    public static final SimpleParticleType f_123755_ = register("large_smoke", false);
    public static final SimpleParticleType f_123756_ = register("lava", false);
    public static final SimpleParticleType f_123762_ = register("smoke", false);
    public static final SimpleParticleType f_175821_ = register("snowflake", false);

    private static SimpleParticleType register(String id, boolean overrideLimiter) {
        SimpleParticleType type = new SimpleParticleType(overrideLimiter);
        // Goes into Forge's particle registry, whereas Minecraft registers these in its built-in
        // particle type registry.
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }
}
