// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes: attribute suppliers per living entity kind (those Forge's EntityAttributeCreationEvent registered).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeHooks;

public class DefaultAttributes {
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        return ForgeHooks.getAttributesView().get(type);
    }
}
