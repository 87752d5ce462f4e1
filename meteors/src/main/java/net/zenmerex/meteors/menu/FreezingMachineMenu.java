/*
 * Builds the menu for a freezing machine: five machine slots, then the player's 27 main-inventory
 * slots and 9 hotbar slots, in that order. This gives menu indices 0–4, 5–31 and 32–40. The
 * machine's ContainerData is registered for syncing and read back through the getters. Shift-click
 * transfers route stacks between those index ranges by item type.
 */
package net.zenmerex.meteors.menu;

import net.zenmerex.meteors.block.entity.FreezingMachineBlockEntity;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.content.MeteorMenus;
import net.zenmerex.meteors.recipe.FreezerRecipes;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class FreezingMachineMenu extends AbstractContainerMenu {
    private final FreezingMachineBlockEntity freezer;
    private final ContainerData data;

    /**
     * Opens the menu from a packet. It reads a block position from the buffer and fetches the
     * block entity at it in the player's level. That entity must be a FreezingMachineBlockEntity,
     * since it is cast and its data field is then read.
     */
    public FreezingMachineMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        this(
                containerId,
                inventory,
                (FreezingMachineBlockEntity) inventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_())
        );
    }

    public FreezingMachineMenu(int containerId, Inventory inventory, FreezingMachineBlockEntity freezer) {
        super(MeteorMenus.FREEZING_MACHINE.get(), containerId);
        this.freezer = freezer;
        // Holds the machine's own data object, so values the block entity changes are the ones the
        // getters and synced slots see.
        this.data = freezer.data;

        this.m_38897_(new Slot(freezer, 0, 73, 17));
        this.m_38897_(new Slot(freezer, 1, 73, 53));

        // Slots 2 and 4 refuse any placed stack, so players can only take items out of them.
        this.m_38897_(new Slot(freezer, 2, 133, 35) {
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        this.m_38897_(new Slot(freezer, 3, 38, 7));

        this.m_38897_(new Slot(freezer, 4, 38, 60) {
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices 9–35 map to menu indices 5–31. For example, row 1, col 2
                // is inventory index 20, drawn at x 44, y 102.
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar inventory indices 0–8 become menu indices 32–40 along the bottom row.
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }
        // Registers the five data values for syncing, which keeps the getters below current on the
        // client.
        this.m_38884_(data);
    }

    public int getCookTime() {
        return this.data.m_6413_(0);
    }

    public int getBurnTime() {
        return this.data.m_6413_(1);
    }

    public int getItemBurnTime() {
        return this.data.m_6413_(2);
    }

    public int getFluidAmount() {
        return this.data.m_6413_(3);
    }

    public int getRecipeMode() {
        return this.data.m_6413_(4);
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.freezer.m_6542_(player);
    }

    public BlockPos getBlockPos() {
        return this.freezer.m_58899_();
    }

    public FreezingMachineBlockEntity getFreezer() {
        return this.freezer;
    }

    /**
     * Handles a shift-click. It copies the clicked stack, merges the live stack into a target
     * index range (end exclusive), and returns the copy, or an empty stack when nothing could
     * move.
     */
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack rawStack = slot.m_7993_();
            itemStack = rawStack.m_41777_();
            // From slot 2 the stack fills the player slots from the hotbar end backwards (reverse
            // flag true). The slot is then told how many items left it.
            if (index == 2) {
                if (!this.m_38903_(rawStack, 5, this.f_38839_.size(), true)) return ItemStack.f_41583_;
                slot.m_40234_(rawStack, itemStack);
            } else if (index >= 5) {
                // Player stacks are routed by item: recipe inputs go to slot 0, the crystal and
                // two block items to slot 1, and three vanilla items to slot 3. Anything else
                // swaps between main inventory (5–31) and hotbar (32–40); for example, an
                // unmatched stack at index 35 moves into 5–31.
                if (FreezerRecipes.instance().isRequiredItem(rawStack) || FreezerRecipes.isFreezableItem(rawStack)) {
                    if (!this.m_38903_(rawStack, 0, 1, false)) return ItemStack.f_41583_;
                } else if (rawStack.m_150930_(MeteorItems.FREZA_CRYSTAL.get()) ||
                        rawStack.m_150930_(Blocks.f_50126_.m_5456_()) ||
                        rawStack.m_150930_(Blocks.f_50354_.m_5456_())) {
                    if (!this.m_38903_(rawStack, 1, 2, false)) return ItemStack.f_41583_;
                } else if (rawStack.m_150930_(Items.f_42447_) ||
                        rawStack.m_150930_(Items.f_42448_) ||
                        rawStack.m_150930_(Items.f_42446_)) {
                    if (!this.m_38903_(rawStack, 3, 4, false)) return ItemStack.f_41583_;
                } else if (index < 32) {
                    if (!this.m_38903_(rawStack, 32, this.f_38839_.size(), false)) return ItemStack.f_41583_;
                } else {
                    if (!this.m_38903_(rawStack, 5, 32, false)) return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(rawStack, 5, this.f_38839_.size(), false)) return ItemStack.f_41583_;

            // An emptied slot is set to the empty stack; otherwise the slot is marked changed
            // after the partial move.
            if (rawStack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
            else slot.m_6654_();

            // An unchanged count means nothing moved, so empty is returned. Otherwise the slot's
            // take hook runs for the player.
            if (rawStack.m_41613_() == itemStack.m_41613_()) return ItemStack.f_41583_;
            slot.m_142406_(player, rawStack);
        }
        return itemStack;
    }
}
