// Stand-in for Minecraft's net.minecraft.world.item.EnchantedBookItem: a book holding stored enchantments.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    public boolean m_5812_(ItemStack stack) { return true; }
    public boolean m_8120_(ItemStack stack) { return false; }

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

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        ListTag list = m_41163_(stack);
        for (int i = 0; i < list.size(); i++) {
            Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(ResourceLocation.m_135820_(list.m_128728_(i).m_128461_("id")));
            if (e != null) tooltip.add(e.m_44700_(list.m_128728_(i).m_128448_("lvl")));
        }
    }
}
