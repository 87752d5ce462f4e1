// Stand-in for Minecraft's net.minecraft.world.item.ShovelItem: a shovel, fast on the blocks mineable with a shovel.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super((float) attackDamage, attackSpeed, tier, BlockTags.f_144283_, properties);
    }
}
