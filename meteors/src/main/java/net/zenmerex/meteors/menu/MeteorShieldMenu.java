/*
 * Lays out a meteor shield's container: one slot limited to meteor chips, four limited to red
 * meteor gems, and eight take-only slots. The player's main inventory and hotbar follow.
 * Shift-clicking moves shield stacks to the player, and moves player stacks into the chip or gem
 * slots. The shield-mode packet handler checks this open menu to reach the block entity.
 */
package net.zenmerex.meteors.menu;

import net.zenmerex.meteors.block.entity.MeteorShieldBlockEntity;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.content.MeteorMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MeteorShieldMenu extends AbstractContainerMenu {
    private final MeteorShieldBlockEntity shield;

    /**
     * Opens the menu from a packet. The position read from the buffer must hold a
     * MeteorShieldBlockEntity in the player's level, because the result is cast.
     */
    public MeteorShieldMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        this(
                containerId,
                inventory,
                (MeteorShieldBlockEntity) inventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_())
        );
    }

    public MeteorShieldMenu(int containerId, Inventory inventory, MeteorShieldBlockEntity shield) {
        super(MeteorMenus.METEOR_SHIELD.get(), containerId);
        this.shield = shield;

        this.m_38897_(new Slot(shield, 0, 47, 60) {
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(MeteorItems.METEOR_CHIPS.get());
            }
        });

        // Gem slots use container indices 1–4. They are spaced 29 pixels apart starting at x 67,
        // on the same row as the chip slot.
        for (int i = 0; i < 4; i++) {
            int slotIndex = i + 1;
            this.m_38897_(new Slot(shield, slotIndex, 67 + i * 29, 60) {
                public boolean m_5857_(ItemStack stack) {
                    return stack.m_150930_(MeteorItems.RED_METEOR_GEM.get());
                }
            });
        }

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 2; j++) {
                // Eight take-only slots in a two-column grid use container indices 5–12. For
                // example, i 2, j 1 gives index 10 at x 26, y 42.
                this.m_38897_(new Slot(shield, i * 2 + j + 5, 8 + j * 18, 6 + i * 18) {
                    public boolean m_5857_(ItemStack stack) {
                        return false;
                    }
                });
            }
        }

        // Player slots follow at menu indices 13–48: main inventory first, then hotbar.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.shield.m_6542_(player);
    }

    public BlockPos getBlockPos() {
        return this.shield.m_58899_();
    }

    public MeteorShieldBlockEntity getShield() {
        return this.shield;
    }

    /**
     * Handles a shift-click. It returns a copy of the stack as it was before the move, or empty
     * when the merge fails.
     */
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack rawStack = slot.m_7993_();
            itemStack = rawStack.m_41777_();
            // Indices below the block entity's container size count as shield slots. Their stack
            // goes back into the player slots, filling from the hotbar end first.
            if (index < this.shield.m_6643_()) {
                if (!this.m_38903_(rawStack, this.shield.m_6643_(), this.f_38839_.size(), true)) return ItemStack.f_41583_;
            } else {
                if (rawStack.m_150930_(MeteorItems.METEOR_CHIPS.get())) {
                    if (!this.m_38903_(rawStack, 0, 1, false)) return ItemStack.f_41583_;
                } else if (rawStack.m_150930_(MeteorItems.RED_METEOR_GEM.get())) {
                    if (!this.m_38903_(rawStack, 1, 5, false)) return ItemStack.f_41583_;
                } else {
                    return ItemStack.f_41583_;
                }
            }
            // The slot is cleared when emptied, or marked changed when only part of the stack
            // moved.
            if (rawStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return itemStack;
    }
}
