// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: 36 main slots, 4 armour, 1 offhand, the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
    public float m_36020_(BlockState state) { return m_36056_().m_41691_(state); }

    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (ItemStack slot : List.of(m_36056_(), f_35976_.get(0))) merge(slot, stack);
        for (ItemStack slot : f_35974_) merge(slot, stack);
        while (!stack.m_41619_()) {
            int free = m_36062_();
            if (free < 0) break;
            int count = Math.min(stack.m_41613_(), stack.m_41741_());
            f_35974_.set(free, stack.m_255036_(count));
            stack.m_41774_(count);
        }
        return stack.m_41613_() < before;
    }

    private static void merge(ItemStack slot, ItemStack stack) {
        if (stack.m_41619_() || slot.m_41619_() || !ItemStack.m_150942_(slot, stack)) return;
        int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
        if (moved > 0) { slot.m_41769_(moved); stack.m_41774_(moved); }
    }

    public void m_36068_() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).m_41619_()) list.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, list == f_35974_ && f_35977_ == i);
            }
        }
    }

    private NonNullList<ItemStack> compartment(int[] slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot[0] < list.size()) return list;
            slot[0] -= list.size();
        }
        return null;
    }

    public int m_6643_() { return 41; }

    public ItemStack m_8020_(int index) {
        int[] i = {index};
        NonNullList<ItemStack> list = compartment(i);
        return list == null ? ItemStack.f_41583_ : list.get(i[0]);
    }

    public void m_6836_(int index, ItemStack stack) {
        int[] i = {index};
        NonNullList<ItemStack> list = compartment(i);
        if (list != null) list.set(i[0], stack);
    }

    public ItemStack m_7407_(int index, int count) {
        ItemStack stack = m_8020_(index);
        if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.m_41620_(count);
        if (stack.m_41619_()) m_6836_(index, ItemStack.f_41583_);
        return taken;
    }

    public ItemStack m_8016_(int index) {
        ItemStack stack = m_8020_(index);
        m_6836_(index, ItemStack.f_41583_);
        return stack;
    }

    public boolean m_7983_() {
        for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.m_41619_()) return false;
        return true;
    }

    /**
     * This is empty here. Minecraft counts each change so that changes can be detected.
     */
    public void m_6596_() {}
    /**
     * The argument is ignored here and only the owner being alive is checked. Minecraft checks
     * that the owner is not removed and that the given player is within 8 blocks.
     */
    public boolean m_6542_(Player player) { return f_35978_.m_6084_(); }
    public void m_6211_() { for (NonNullList<ItemStack> list : compartments) list.clear(); }
}
