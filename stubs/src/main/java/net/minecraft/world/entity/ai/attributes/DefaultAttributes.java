// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes: attribute suppliers per living entity kind (Forge's registered ones first).
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraftforge.common.ForgeHooks;

public class DefaultAttributes {
    private static Map<EntityType<? extends LivingEntity>, AttributeSupplier> vanilla;

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier forge = ForgeHooks.getAttributesView().get(type);
        if (forge != null) return forge;
        if (vanilla == null) {
            vanilla = Map.of(EntityType.f_20553_, Cat.m_28168_().m_22265_(), EntityType.f_20558_, Creeper.m_32318_().m_22265_(),
                    EntityType.f_20532_, LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22265_());
        }
        return vanilla.get(type);
    }
}
