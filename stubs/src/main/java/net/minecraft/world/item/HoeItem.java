// Stand-in for Minecraft's net.minecraft.world.item.HoeItem: a hoe, fast on the blocks mineable with a hoe.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super((float) attackDamage, attackSpeed, tier, BlockTags.f_144281_, properties);
    }
}
