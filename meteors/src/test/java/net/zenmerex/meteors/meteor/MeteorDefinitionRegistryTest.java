/*
 * Exercises MeteorDefinitionRegistry against a types file in the config directory. reload writes
 * or deletes that file, has the mod loader reload configs, and returns the server registry. The
 * tests then query that registry for parsed definitions, weighted selection and the copy sent to a
 * joining client. restore runs after each test: it turns the meteorite meteor back on, saves that,
 * and deletes the file, so later tests start without custom types. One test also drops a custom
 * meteor and checks the blocks around its crash.
 */
package net.zenmerex.meteors.meteor;

import static net.zenmerex.meteors.TestGame.*;
import static net.zenmerex.meteors.world.crash.CrashTest.count;
import static net.zenmerex.meteors.world.crash.CrashTest.is;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.data.CrashLocation;
import net.zenmerex.meteors.data.MeteorSavedData;
import net.zenmerex.meteors.entity.MeteorEntity;
import net.zenmerex.meteors.world.MeteorLevelRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MeteorDefinitionRegistryTest {
    static final Path TYPES;

    static {
        // Calling tick(0) first initialises TestGame, so whatever it sets up is in place before
        // CONFIGDIR is resolved.
        tick(0);
        TYPES = FMLPaths.CONFIGDIR.get().resolve(MeteorDefinitionRegistry.FILE_NAME);
    }

    /**
     * A null argument deletes the file instead of writing it; the registry is fetched only after
     * reloadConfigs, so it reflects the new file contents.
     */
    static MeteorDefinitionRegistry reload(String types) throws IOException {
        if (types == null) Files.deleteIfExists(TYPES);
        else Files.writeString(TYPES, types);
        ModLoader.get().reloadConfigs();
        return MeteorDefinitionRegistry.forServer(SERVER);
    }

    @AfterEach
    void restore() throws IOException {
        MeteorsConfig.meteoriteMeteorEnabled.set(true);
        MeteorsConfig.meteoriteMeteorEnabled.save();
        reload(null);
    }

    @Test
    void customTypeFromTheFileFallsAndBuildsItsCraterFromItsBlocks() throws IOException {
        MeteorDefinition type = reload("[rock_candy]\ndisplayName = \"Rock Candy\"\nblocks = [\"minecraft:oak_planks\", \"minecraft:packed_ice\", \"minecraft:nope\"]\n")
                .getOrDefault("rock_candy");
        // Three ids are listed but only two come back, so the id that does not match a registered
        // block is left out of blockIds instead of failing the load.
        assertEquals(List.of(new ResourceLocation("minecraft:oak_planks"), new ResourceLocation("minecraft:packed_ice")), type.blockIds());
        boolean night = MeteorsConfig.meteorsOnlyFallAtNight.get();
        double x = PLAYER.m_20185_(), y = PLAYER.m_20186_(), z = PLAYER.m_20189_();
        PLAYER.m_7678_(7600.5, 64, 0.5, 0.0F, 0.0F);
        MeteorsConfig.meteorsOnlyFallAtNight.set(false);
        try {
            tick(1);
            // The client's nearest meteor already shows the file's displayName before the next
            // tick.
            MeteorLevelRegistry.get(LEVEL).readyNewMeteor(7600, 40, 2, 1, type);
            assertEquals("Rock Candy", ClientMeteorState.nearestTimeMeteor.getDisplayName().getString());
            tick(1);
            Entity meteor = LEVEL.entityList().stream().filter(e -> e instanceof MeteorEntity m && m.getMeteorId().equals("rock_candy")).findFirst().orElseThrow();
            // Waits up to 200 ticks for the meteor to be gone. The saved crash must then be a
            // landing, not in orbit, and each of two blocks must occur within 16 blocks of it.
            for (int t = 0; t < 200 && !meteor.m_213877_(); t++) tick(1);
            CrashLocation crash = MeteorSavedData.get(LEVEL).lastCrash();
            assertFalse(crash.inOrbit());
            assertTrue(count(crash.x(), crash.z(), 16, is(Blocks.f_50705_)) > 0);
            assertTrue(count(crash.x(), crash.z(), 16, is(Blocks.f_50354_)) > 0);
        } finally {
            MeteorsConfig.meteorsOnlyFallAtNight.set(night);
            PLAYER.m_7678_(x, y, z, 0.0F, 0.0F);
        }
    }

    @Test
    void joiningPlayerReceivesEveryDefinition() {
        // Both client stores are emptied first, so anything found after addPlayer can only have
        // come from the join.
        MeteorDefinitionRegistry.forClient().replaceClientDefinitions(List.of());
        ClientMeteorState.GHOST_METEORS.clear();
        SERVER.addPlayer(PLAYER);
        List<MeteorDefinition> server = MeteorDefinitionRegistry.forServer(SERVER).getDefinitions();
        // The client list must equal the five server definitions in the same order.
        assertEquals(5, server.size());
        assertEquals(server, MeteorDefinitionRegistry.forClient().getDefinitions());
        assertEquals(MeteorSavedData.get(LEVEL).ghostMeteors().size(), ClientMeteorState.GHOST_METEORS.size());
    }

    @Test
    void selectionSkipsDisabledZeroWeightAndOtherBiomeTypes() throws IOException {
        MeteorsConfig.meteoriteMeteorEnabled.set(false);
        MeteorsConfig.meteoriteMeteorEnabled.save();
        // Frezarite gets weight 0, kreknorite is limited to desert and unknown to plains, and
        // meteorite is disabled in the config, so the candidates depend on whether a location is
        // given.
        String types = "[frezarite]\nmeteorWeight = 0\n[kreknorite]\nbiomes = [\"minecraft:desert\"]\n[unknown]\nbiomes = [\"minecraft:plains\"]\n";
        MeteorDefinitionRegistry registry = reload(types);
        Random random = new Random(7);
        Set<String> here = new HashSet<>(), anywhere = new HashSet<>();
        // With seed 7 and 100 draws each, the picks at 7000,0 are only unknown, while the overload
        // without a location also gives kreknorite; biome limits apply only when LEVEL and a
        // position are passed.
        for (int i = 0; i < 100; i++) {
            here.add(registry.selectNaturalMeteor(random, LEVEL, 7000, 0).id());
            anywhere.add(registry.selectNaturalMeteor(random).id());
        }
        assertEquals(Set.of("unknown"), here);
        assertEquals(Set.of("kreknorite", "unknown"), anywhere);
        // Comet selection still returns frezarite despite its natural weight of 0, and an unknown
        // id falls back to meteorite even though that type is disabled.
        assertEquals("frezarite", registry.selectCometMeteor(random, LEVEL, 7000, 0).id());
        assertEquals("meteorite", registry.getOrDefault("no_such_type").id());
        // The appended line falls under the last table, unknown, so no type has weight at 7000,0
        // and selection returns null instead of throwing.
        assertNull(reload(types + "meteorWeight = 0\n").selectNaturalMeteor(random, LEVEL, 7000, 0));
    }
}
