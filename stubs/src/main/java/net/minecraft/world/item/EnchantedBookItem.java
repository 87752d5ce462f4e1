// Stand-in for Minecraft's net.minecraft.world.item.EnchantedBookItem: a book holding stored enchantments.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike Minecraft, m_41153_ always appends a new StoredEnchantments entry, even when Minecraft
 * would instead raise the level of an entry already stored for that enchantment.
 */
public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    public static ListTag m_41163_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128437_("StoredEnchantments", 10) : new ListTag();
    }

    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        ListTag list = m_41163_(stack);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(instance.f_44947_)));
        entry.m_128376_("lvl", (short) instance.f_44948_);
        list.add(entry);
        stack.m_41784_().m_128365_("StoredEnchantments", list);
    }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack stack = new ItemStack(Items.f_42690_);
        m_41153_(stack, instance);
        return stack;
    }
}
