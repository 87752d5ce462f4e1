/*
 * Item that, when used, throws a SummonerEntity carrying this item's meteor type, which may be
 * null.
 */
package net.zenmerex.meteors.item;

import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.entity.SummonerEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

// Thrown on use; the SummonerEntity calls its meteor down where it lands
public class MeteorSummonerItem extends Item {
    /**
     * A null type is passed to the SummonerEntity unchanged.
     */
    @Nullable
    private final EnumMeteor type;

    public MeteorSummonerItem(@Nullable EnumMeteor type, Item.Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            SummonerEntity summoner = new SummonerEntity(level, player, this.type);
            // The entity gets a copy of the stack, taken before the stack is shrunk below.
            summoner.m_37446_(stack.m_41777_());
            summoner.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(summoner);
        }
        // Players whose abilities have f_35937_ set keep the stack; everyone else uses one up, on
        // both sides.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        // The result depends only on f_46443_.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
