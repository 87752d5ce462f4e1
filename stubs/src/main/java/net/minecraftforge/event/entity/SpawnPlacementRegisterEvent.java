// Stand-in for Forge's net.minecraftforge.event.entity.SpawnPlacementRegisterEvent: records spawn placement rules per entity type.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public record Placement(SpawnPlacements.Type type, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<?> predicate) {
    }

    public enum Operation {
        AND, OR, REPLACE
    }

    private final Map<EntityType<?>, Placement> placements;

    public SpawnPlacementRegisterEvent(Map<EntityType<?>, Placement> placements) {
        this.placements = placements;
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        Placement old = placements.get(entityType);
        if (old != null && operation != Operation.REPLACE) {
            @SuppressWarnings("unchecked")
            SpawnPlacements.SpawnPredicate<T> prev = (SpawnPlacements.SpawnPredicate<T>) old.predicate();
            SpawnPlacements.SpawnPredicate<T> next = predicate;
            predicate = operation == Operation.AND
                    ? (t, l, r, p, rand) -> prev.m_217080_(t, l, r, p, rand) && next.m_217080_(t, l, r, p, rand)
                    : (t, l, r, p, rand) -> prev.m_217080_(t, l, r, p, rand) || next.m_217080_(t, l, r, p, rand);
            placementType = old.type();
            heightmap = old.heightmap();
        }
        placements.put(entityType, new Placement(placementType, heightmap, predicate));
    }
}
