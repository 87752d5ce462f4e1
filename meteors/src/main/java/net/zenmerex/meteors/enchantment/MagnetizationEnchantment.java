/*
 * Defines a rare enchantment in the BREAKABLE category that is valid in every equipment slot, with
 * m_6586_ returning 2 and m_6591_ returning false.
 */
package net.zenmerex.meteors.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class MagnetizationEnchantment extends Enchantment {
    public MagnetizationEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values());
    }

    @Override
    public int m_6586_() {
        return 2;
    }

    @Override
    public boolean m_6591_() { // isTreasureOnly
        return false;
    }
}
