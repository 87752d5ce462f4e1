/*
 * Registers five entity types with Forge in the "meteors" namespace and supplies the two per-type
 * setup steps Forge asks for at load time: attribute maps for the two living mobs and a ground
 * spawn rule for the alien creeper. ENTITY_TYPES must be attached to the mod event bus before
 * either handler runs, because both handlers call get() on the registry objects, and get() only
 * resolves once registration has finished.
 */
package net.zenmerex.meteors.content;

import net.zenmerex.meteors.entity.AlienCreeperEntity;
import net.zenmerex.meteors.entity.CometEntity;
import net.zenmerex.meteors.entity.CometKittyEntity;
import net.zenmerex.meteors.entity.MeteorEntity;
import net.zenmerex.meteors.entity.SummonerEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class MeteorEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "meteors");

    /**
     * Each supplier runs only when Forge fires the registry event, not when the class loads, and
     * in every entry the id passed to register matches the string given to the last builder call.
     */
    public static final RegistryObject<EntityType<MeteorEntity>> METEOR = ENTITY_TYPES.register(
            "falling_meteor",
            () -> EntityType.Builder.<MeteorEntity>m_20704_(MeteorEntity::new, MobCategory.MISC)
                    .m_20699_(0.98f, 0.98f)
                    .m_20702_(256)
                    .m_20717_(1)
                    .m_20712_("falling_meteor")
    );

    public static final RegistryObject<EntityType<CometEntity>> COMET = ENTITY_TYPES.register(
            "falling_comet",
            () -> EntityType.Builder.<CometEntity>m_20704_(CometEntity::new, MobCategory.MISC)
                    .m_20699_(0.98f, 0.98f)
                    .m_20702_(256)
                    .m_20717_(1)
                    .m_20712_("falling_comet")
    );

    /**
     * Uses the CREATURE category, unlike the MISC meteor, comet and summoner types, so the kitty
     * counts toward the passive mob cap.
     */
    public static final RegistryObject<EntityType<CometKittyEntity>> COMET_KITTY = ENTITY_TYPES.register(
            "comet_kitty",
            () -> EntityType.Builder.<CometKittyEntity>m_20704_(CometKittyEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.7f)
                    .m_20702_(10)
                    .m_20712_("comet_kitty")
    );

    public static final RegistryObject<EntityType<SummonerEntity>> SUMMONER = ENTITY_TYPES.register(
            "meteor_summoner_entity",
            () -> EntityType.Builder.<SummonerEntity>m_20704_(SummonerEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(64)
                    .m_20717_(10)
                    .m_20712_("meteor_summoner_entity")
    );

    /**
     * The MONSTER category puts this type under the hostile mob cap, which pairs with the spawn
     * rule registered below.
     */
    public static final RegistryObject<EntityType<AlienCreeperEntity>> ALIEN_CREEPER = ENTITY_TYPES.register(
            "alien_creeper",
            () -> EntityType.Builder.<AlienCreeperEntity>m_20704_(AlienCreeperEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.7f)
                    .m_20702_(8)
                    .m_20712_("alien_creeper")
    );

    private MeteorEntities() {
    }

    /**
     * Living entity types need an attribute map supplied through this event. The kitty takes the
     * value built from Cat's static method, and the alien creeper takes the one built from
     * Creeper's.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(COMET_KITTY.get(), Cat.m_28168_().m_22265_());
        event.put(ALIEN_CREEPER.get(), Creeper.m_32318_().m_22265_());
    }

    /**
     * REPLACE discards any placement already registered for this type instead of combining
     * predicates, so this ground rule is the only one that applies.
     */
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        event.register(
                ALIEN_CREEPER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }
}
