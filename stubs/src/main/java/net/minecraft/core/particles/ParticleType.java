// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType: a kind of particle.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    /**
     * The flag is dropped here; Minecraft stores it.
     */
    protected ParticleType(boolean overrideLimiter) {}
}
