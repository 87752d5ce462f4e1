// Stand-in for Minecraft's net.minecraft.world.item.AxeItem: a axe, fast on the blocks mineable with a axe.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super((float) attackDamage, attackSpeed, tier, BlockTags.f_144280_, properties);
    }
}
