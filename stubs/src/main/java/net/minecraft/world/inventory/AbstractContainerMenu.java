// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu: slots, data slots, carried stack, plain clicks and shift-click merging.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /**
     * This is empty here. Minecraft registers each data value for syncing to the client.
     */
    protected void m_38884_(ContainerData data) {}
    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);
    public void m_142503_(ItemStack stack) { carried = stack; }

    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            if (!player.m_150109_().m_36054_(carried)) player.m_19983_(carried);
            carried = ItemStack.f_41583_;
        }
    }

    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // Clicks outside the slots are ignored here. In Minecraft a PICKUP at -999 throws the
        // carried stack.
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            // This is capped at 64 repeats here. Minecraft keeps repeating with no cap while the
            // moved stack matches the slot.
            for (int i = 0; i < 64; i++) {
                ItemStack moved = m_7648_(player, slotId);
                if (moved.m_41619_() || !ItemStack.m_41656_(slot.m_7993_(), moved)) break;
            }
            return;
        }
        // Only PICKUP and QUICK_MOVE do anything here. The other click types, which Minecraft
        // handles, are ignored.
        if (type != ClickType.PICKUP) return;
        ItemStack here = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!here.m_41619_() && slot.m_8010_(player)) {
                carried = slot.m_6201_(button == 0 ? here.m_41613_() : (here.m_41613_() + 1) / 2);
                slot.m_142406_(player, carried);
            }
        } else if (here.m_41619_() || ItemStack.m_150942_(here, carried)) {
            carried = slot.m_150659_(carried, button == 0 ? carried.m_41613_() : 1);
        } else if (slot.m_5857_(carried) && slot.m_8010_(player) && carried.m_41613_() <= slot.m_5866_(carried)) {
            slot.m_5852_(carried);
            carried = here;
        }
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack here = slot.m_7993_();
                if (!here.m_41619_() && ItemStack.m_150942_(stack, here)) {
                    int max = Math.min(slot.m_5866_(here), stack.m_41741_());
                    int n = Math.min(stack.m_41613_(), max - here.m_41613_());
                    if (n > 0) {
                        stack.m_41774_(n);
                        here.m_41769_(n);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = f_38839_.get(i);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                moved = true;
                break;
            }
        }
        return moved;
    }
}
