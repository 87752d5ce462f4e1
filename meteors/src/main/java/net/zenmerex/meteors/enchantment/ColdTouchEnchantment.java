/*
 * Defines a rare enchantment in the ARMOR_FEET category that applies to both the feet and legs
 * equipment slots, and overrides m_6586_ to return 2.
 */
package net.zenmerex.meteors.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ColdTouchEnchantment extends Enchantment {
    public ColdTouchEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.ARMOR_FEET, new EquipmentSlot[]{EquipmentSlot.FEET, EquipmentSlot.LEGS});
    }

    @Override
    public int m_6586_() {
        return 2;
    }
}
