// Stand-in for Minecraft's net.minecraft.world.item.Item: an item kind with its properties and the use/tick/tooltip/name hooks.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

/**
 * Only stack size, food and rarity are kept from the properties, whereas Minecraft also keeps
 * durability, remainder items and more.
 */
public class Item implements ItemLike {
    private final int maxStackSize;
    @Nullable
    private final FoodProperties foodProperties;
    private final Rarity rarity;
    @Nullable
    private String descriptionId;
    private Object renderProperties;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.foodProperties = properties.foodProperties;
        this.rarity = properties.rarity;
        initializeClient(extensions -> this.renderProperties = extensions);
    }

    public Item m_5456_() { return this; }

    /**
     * Food is eaten at once through m_5922_ with no hunger check, where Minecraft starts the
     * eating animation and finishes later.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!m_41472_()) return InteractionResultHolder.m_19098_(stack);
        return InteractionResultHolder.m_19096_(m_5922_(stack, level, player));
    }

    /**
     * This only shrinks the stack; Minecraft's version also feeds the entity.
     */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (m_41472_() && !(entity instanceof Player player && player.m_7500_())) stack.m_41774_(1);
        return stack;
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }
    public String m_5671_(ItemStack stack) { return m_5524_(); }

    public String m_5524_() {
        if (descriptionId == null) {
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
            if (key == null) return "item.unregistered";
            descriptionId = "item." + key.m_135827_() + "." + key.m_135815_();
        }
        return descriptionId;
    }

    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }
    public int m_41459_() { return maxStackSize; }
    public boolean m_41472_() { return foodProperties != null; }
    /**
     * An enchanted RARE item stays RARE here, where Minecraft raises it to EPIC.
     */
    @Nullable
    public Rarity m_41460_(ItemStack stack) { return stack.m_41793_() && rarity.ordinal() < Rarity.RARE.ordinal() ? Rarity.RARE : rarity; }
    @Nullable

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
    public Object getRenderPropertiesInternal() { return renderProperties; }

    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "unregistered_item" : key.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties foodProperties;
        Rarity rarity = Rarity.COMMON;

        /**
         * There is no check against durability here; Minecraft throws when a damageable item is
         * made stackable.
         */
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }
        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        public Properties m_41489_(FoodProperties food) { foodProperties = food; return this; }
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
    }
}
