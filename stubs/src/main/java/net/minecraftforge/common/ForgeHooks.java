// Stand-in for Forge's net.minecraftforge.common.ForgeHooks: the attributes mods registered; fires the entity registration events.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class ForgeHooks {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_ATTRIBUTES = new HashMap<>();

    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() {
        return Collections.unmodifiableMap(FORGE_ATTRIBUTES);
    }

    /** Loader helper: posts EntityAttributeCreationEvent and SpawnPlacementRegisterEvent on a mod bus and applies the placements. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fireEntityEvents(IEventBus modBus) {
        modBus.post(new EntityAttributeCreationEvent(FORGE_ATTRIBUTES));
        Map<EntityType<?>, SpawnPlacementRegisterEvent.Placement> placements = new HashMap<>();
        modBus.post(new SpawnPlacementRegisterEvent(placements));
        placements.forEach((type, p) -> SpawnPlacements.m_21754_((EntityType) type, p.type(), p.heightmap(), (SpawnPlacements.SpawnPredicate) p.predicate()));
    }
}
