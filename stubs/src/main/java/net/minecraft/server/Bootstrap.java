// Stand-in for Minecraft's net.minecraft.server.Bootstrap: loads the vanilla content holders, which register themselves in the Forge registries.
package net.minecraft.server;

public class Bootstrap {
    private static volatile boolean f_135866_;
    private static final String[] HOLDERS = {
            "net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids", "net.minecraft.world.item.Items",
            "net.minecraft.world.entity.EntityType", "net.minecraft.world.item.enchantment.Enchantments",
            "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.inventory.MenuType",
            "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.level.biome.Biomes"};

    public static synchronized void m_135870_() {
        if (f_135866_) return;
        f_135866_ = true;
        for (String holder : HOLDERS) {
            try {
                Class.forName(holder, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // a holder the stand-in does not have
            }
        }
    }
}
