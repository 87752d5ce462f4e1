/*
 * Registers the mod's two enchantments through a Forge DeferredRegister under the "meteors"
 * namespace, giving meteors:magnetization and meteors:cold_touch, which resolve only after
 * ENCHANTMENTS is attached and registration runs.
 */
package net.zenmerex.meteors.content;

import net.zenmerex.meteors.enchantment.ColdTouchEnchantment;
import net.zenmerex.meteors.enchantment.MagnetizationEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class MeteorEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "meteors");

    public static final RegistryObject<Enchantment> MAGNETIZATION = ENCHANTMENTS.register(
            "magnetization",
            MagnetizationEnchantment::new
    );

    public static final RegistryObject<Enchantment> COLD_TOUCH = ENCHANTMENTS.register(
            "cold_touch",
            ColdTouchEnchantment::new
    );

    /**
     * The private constructor keeps this holder from being instantiated, since only its static
     * fields matter.
     */
    private MeteorEnchantments() {
    }
}
