// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient: a set of acceptable stacks.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    /**
     * Keeps empty stacks such as air in the list; Minecraft's Ingredient.of filters them out.
     */
    public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new)); }

    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        for (ItemStack s : items) if (s.m_150930_(stack.m_41720_())) return true;
        return items.length == 0 && stack.m_41619_();
    }
}
