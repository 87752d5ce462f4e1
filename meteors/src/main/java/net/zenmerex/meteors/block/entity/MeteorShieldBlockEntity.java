/*
 * Holds a meteor shield's 13-slot inventory and state, and turns its contents into a power level
 * and a range. Other code feeds it absorbed meteors through absorbMeteor and comet sightings
 * through detectComet; an absorbed meteor becomes one impact-block item per size unit, stored in
 * the collection slots. Changes that clients should see go through sync, which marks the entity
 * changed and asks the level for a block update. The update tag and packet then carry the same
 * data that saving writes, so clients read the slots, mode, counter and comet id from it.
 */
package net.zenmerex.meteors.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.content.MeteorBlockEntities;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.data.GhostMeteor;
import net.zenmerex.meteors.entity.CometEntity;
import net.zenmerex.meteors.menu.MeteorShieldMenu;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.meteor.MeteorDefinitionRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// Slots: 0 meteor chips, 1-4 red meteor gems, 5-12 collected meteor material
public class MeteorShieldBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * The getPowerLevel, m_7013_ and collect indices all depend on this 13-slot layout.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(13, ItemStack.f_41583_);
    /**
     * Changed only by toggleCometBlocking, and reported as the fourth line of getDisplayInfo.
     */
    private boolean blockingComets;
    /**
     * Raised once per absorbMeteor call, however many items that call collects.
     */
    private int meteorsBlocked;
    /**
     * Id of the last comet passed to detectComet; getDisplayInfo adds its comet line only while
     * this is non-empty.
     */
    private String cometId = "";

    public MeteorShieldBlockEntity(BlockPos pos, BlockState state) {
        super(MeteorBlockEntities.METEOR_SHIELD.get(), pos, state);
    }

    // Chips switch the shield on (level 1); each red gem, up to four, adds a level
    public int getPowerLevel() {
        // Without chips in slot 0 the power is 0, and so is the range, whatever gems are present.
        if (!items.get(0).m_150930_(MeteorItems.METEOR_CHIPS.get())) {
            return 0;
        }
        int gems = 0;
        for (int i = 1; i < 5; i++) {
            if (items.get(i).m_150930_(MeteorItems.RED_METEOR_GEM.get())) {
                // Counts stack sizes, not slots: 3 gems in slot 1 plus 5 in slot 2 make 8, which
                // is capped to 4, giving level 5.
                gems += items.get(i).m_41613_();
            }
        }
        return 1 + Math.min(4, gems);
    }

    public int getRange() {
        // Example: at power 5 the range is five times the configured radius, and at power 0 it is
        // 0.
        return getPowerLevel() * MeteorsConfig.shieldRadiusInBlocks.get();
    }

    public void absorbMeteor(GhostMeteor meteor) {
        MeteorDefinition definition = getDefinition(meteor.meteorId());
        Random random = new Random();
        // A meteor of size 0 or less still yields one item; size 2 yields two, which collect
        // merges into one stack if they match.
        for (int i = 0; i < Math.max(1, meteor.size()); i++) {
            collect(new ItemStack(definition.pickImpactBlock(random)));
        }
        // The counter and sync run after collecting, so the synced data already includes the new
        // items.
        meteorsBlocked++;
        sync();
    }

    private void collect(ItemStack stack) {
        // Walks slots 5 to 12 in order and stops as soon as the stack is used up.
        for (int i = 5; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack slotStack = items.get(i);
            // An empty slot takes the whole remaining stack at once, even when a matching stack
            // sits in a later slot.
            if (slotStack.m_41619_()) {
                items.set(i, stack);
                return;
            }
            if (ItemStack.m_150942_(slotStack, stack)) {
                // Moves only as much as the slot has room for; the rest carries on to the
                // following slots.
                int moved = Math.min(stack.m_41613_(), slotStack.m_41741_() - slotStack.m_41613_());
                slotStack.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
    }

    public void detectComet(CometEntity comet) {
        // Syncs only when the id changes, so repeated sightings of the same comet do not each send
        // a block update.
        if (!comet.getMeteorId().equals(cometId)) {
            cometId = comet.getMeteorId();
            sync();
        }
    }

    public boolean isBlockingComets() {
        return blockingComets;
    }

    public void toggleCometBlocking() {
        blockingComets = !blockingComets;
        sync();
    }

    public MeteorDefinition getCometDefinition() {
        return getDefinition(cometId);
    }

    private MeteorDefinition getDefinition(String id) {
        // A server-side entity reads the server's definition registry and a client copy reads the
        // client one; both go through getOrDefault for the id.
        return f_58857_ instanceof ServerLevel level
                ? MeteorDefinitionRegistry.forServer(level.m_7654_()).getOrDefault(id)
                : MeteorDefinitionRegistry.forClient().getOrDefault(id);
    }

    public List<Component> getDisplayInfo() {
        // The line order is fixed (power, range, active state, comet mode, blocked count, then the
        // optional comet line), so callers can read lines by index; MeteorShieldTest reads index 4
        // and expects a size of 6.
        List<Component> info = new ArrayList<>();
        info.add(Component.m_237110_("info.meteorShield.powerLevel", getPowerLevel()));
        info.add(Component.m_237110_("info.meteorShield.range", getRange()));
        info.add(Component.m_237115_(getPowerLevel() > 0 ? "info.meteorShield.active" : "info.meteorShield.inactive"));
        info.add(Component.m_237115_(blockingComets ? "info.meteorShield.blockingComets" : "info.meteorShield.detectingComets"));
        info.add(Component.m_237110_("info.meteorShield.meteorsBlocked", meteorsBlocked));
        if (!cometId.isEmpty()) {
            info.add(Component.m_237115_("info.meteorShield.cometDetected"));
        }
        return info;
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // Removals sync, so taking out chips or gems pushes the changed power level to clients.
        ItemStack stack = ContainerHelper.m_18969_(items, slot, amount);
        sync();
        return stack;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        sync();
    }

    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        // Slot 0 accepts only chips and slots 1 to 4 accept only red gems, while slot 5 and above
        // accept no item through this check.
        return slot == 0 ? stack.m_150930_(MeteorItems.METEOR_CHIPS.get())
                : slot < 5 && stack.m_150930_(MeteorItems.RED_METEOR_GEM.get());
    }

    @Override
    public boolean m_6542_(Player player) {
        // Needs a level, this object to still be the block entity at its position, and an m_20238_
        // value to the m_252807_ point of at most 64.0.
        return f_58857_ != null && f_58857_.m_7702_(f_58858_) == this
                && player.m_20238_(f_58858_.m_252807_()) <= 64.0D;
    }

    @Override
    public void m_6211_() {
        // Fills every slot with the shared empty stack without syncing.
        Collections.fill(items, ItemStack.f_41583_);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Writes the items, then the three state fields under the keys that m_142466_ reads back.
        ContainerHelper.m_18973_(tag, items);
        tag.m_128379_("blockingComets", blockingComets);
        tag.m_128405_("meteorsBlocked", meteorsBlocked);
        tag.m_128359_("cometId", cometId);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Cleared first so that a slot for which the tag holds no stack ends up empty instead of
        // keeping its old stack.
        Collections.fill(items, ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
        blockingComets = tag.m_128471_("blockingComets");
        meteorsBlocked = tag.m_128451_("meteorsBlocked");
        cometId = tag.m_128461_("cometId");
    }

    private void sync() {
        m_6596_();
        // Without a level the entity is only marked changed.
        if (f_58857_ != null) {
            // The old and new states are the same, so the block itself does not change; the
            // update, with flag 3, only gets the entity data sent out.
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag carries the full save data, items included, so the client copy sees the
        // same slots and fields.
        m_183515_(tag);
        return tag;
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        // The packet is built from this entity, which takes its data from m_5995_.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.meteors.meteor_shield");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // The menu wraps this entity as its container, so slot clicks go through the Container
        // methods above.
        return new MeteorShieldMenu(containerId, inventory, this);
    }
}
