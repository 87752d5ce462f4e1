/*
 * Block item whose stack records a block name under FACADE_BLOCK_KEY. ensureFacadeTag fills that
 * key with the name of Blocks.f_50354_ when it is missing. The m_7626_, m_6883_ and m_7373_
 * overrides call it first, so the key exists before getStoredBlock reads it back through the Forge
 * block registry.
 */
package net.zenmerex.meteors.item;

import java.util.List;

import net.zenmerex.meteors.block.entity.SlipperyBlockEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class SlipperyBlockItem extends BlockItem {
    /**
     * Tag key used by every read and write of the stored block name.
     */
    public static final String FACADE_BLOCK_KEY = "FacadeBlock";

    public SlipperyBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        // True only when the stack passes m_41782_ and its tag holds the key. Unlike the other
        // overrides, this does not call ensureFacadeTag, so a stack whose key was never filled
        // gives false.
        return pStack.m_41782_() && pStack.m_41783_().m_128441_(FACADE_BLOCK_KEY);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        ensureFacadeTag(stack);

        Block facade = getStoredBlock(stack);
        // Formats the stack's own key from m_5671_, with the stored block's item-stack name as its
        // argument.
        return Component.m_237110_(this.m_5671_(stack), new ItemStack(facade.m_5456_()).m_41786_());
    }

    @Override
    public void m_6883_(ItemStack stack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        ensureFacadeTag(stack);
        super.m_6883_(stack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flags) {
        ensureFacadeTag(stack);
        // The number comes from this item's own block via m_40614_, not from the stored block.
        tooltip.add(Component.m_237110_("info.slipperyBlock.one",
                getSlipperiness(this.m_40614_())));

        super.m_7373_(stack, level, tooltip, flags);
    }

    public static void ensureFacadeTag(ItemStack stack) {
        // Empty stacks are left without the key.
        if (stack.m_41619_()) {
            return;
        }
        // Writes only when the key is absent, so a name already stored is never replaced.
        if (!stack.m_41784_().m_128441_(FACADE_BLOCK_KEY)) {
            stack.m_41784_().m_128359_(FACADE_BLOCK_KEY, SlipperyBlockEntity.getNameFromBlock(Blocks.f_50354_));
        }
    }

    public static Block getStoredBlock(ItemStack stack) {
        ensureFacadeTag(stack);

        Block stored = ForgeRegistries.BLOCKS.getValue(ResourceLocation.m_135820_(stack.m_41784_().m_128461_(FACADE_BLOCK_KEY)));
        // A null registry result falls back to the same block used as the default.
        return stored == null ? Blocks.f_50354_ : stored;
    }

    public static int getSlipperiness(Block block) {
        // Truncates toward zero. A value of 1.0 gives 0.06 / 0.04 = 1.5, so 1. A value of 0.6
        // gives -8.5, so -8.
        return (int) ((block.m_49958_() - 0.94F) / 0.04F);
    }
}
