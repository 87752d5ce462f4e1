/*
 * Tests crater building by spawning meteors and a comet directly and counting blocks around each
 * impact. count walks a square of side 2r+1 around x,z over y from 40 to 99 and returns how many
 * positions pass the predicate. is builds that predicate for one block, and near lists entities of
 * a type in a box of the same size as count with r 16. count and is are public and static because
 * MeteorDefinitionRegistryTest and MeteorManagerTest import them.
 */
package net.zenmerex.meteors.world.crash;

import static net.zenmerex.meteors.TestGame.*;
import static net.zenmerex.meteors.content.EnumMeteor.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.entity.AlienCreeperEntity;
import net.zenmerex.meteors.entity.CometKittyEntity;
import net.zenmerex.meteors.entity.CometEntity;
import net.zenmerex.meteors.entity.MeteorEntity;
import org.junit.jupiter.api.Test;

public class CrashTest {
    /**
     * Every y from 40 to 99 is checked, so r 0 covers one column of 60 positions and r 16 covers
     * 33 by 33 columns, which is 65340 positions.
     */
    public static long count(int x, int z, int r, Predicate<BlockPos> test) {
        long n = 0;
        for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) for (int y = 40; y < 100; y++)
            if (test.test(new BlockPos(x + dx, y, z + dz))) n++;
        return n;
    }

    public static Predicate<BlockPos> is(Block block) {
        return p -> LEVEL.m_8055_(p).m_60734_() == block;
    }

    static <T extends Entity> List<T> near(Class<T> type, int[] at) {
        // The box runs from at[0]-16 to at[0]+17 on x and z, the same 33 columns that count covers
        // with r 16, from y 40 to 100.
        return LEVEL.m_45976_(type, new AABB(at[0] - 16, 40, at[1] - 16, at[0] + 17, 100, at[1] + 17));
    }

    @Test
    void eachCrashTypeLandsAsItsCrater() {
        // The default branch adds up fire and creepers over the six meteorite entries, and snow
        // adds up over the three frezarite entries, so each total has to be non-zero only across
        // all of its craters.
        EnumMeteor[] types = {FREZARITE, KREKNORITE, UNKNOWN, KITTY, FREZARITE, METEORITE, METEORITE, METEORITE, FREZARITE, METEORITE, METEORITE, METEORITE};
        int[][] at = new int[types.length][];
        double x = PLAYER.m_20185_(), y = PLAYER.m_20186_(), z = PLAYER.m_20189_();
        PLAYER.m_7678_(6300.5, 64, 0.5, 0.0F, 0.0F);
        try {
            List<MeteorEntity> falling = new ArrayList<>();
            for (int i = 0; i < types.length; i++) {
                // x cycles through four columns by i % 4, and z steps as i / 4 * 100 - 100: i = 5
                // gives x 6240 and z 0, while i = 11 gives x 6420 and z 100.
                at[i] = new int[] {new int[] {6180, 6240, 6360, 6420}[i % 4], i / 4 * 100 - 100};
                falling.add(new MeteorEntity(LEVEL, 3, at[i][0] + 0.5, at[i][1] + 0.5, types[i], true));
                LEVEL.m_7967_(falling.get(i));
            }
            // All twelve meteors tick together for at most 200 ticks, until every one is gone.
            for (int t = 0; t < 200 && falling.stream().anyMatch(m -> !m.m_213877_()); t++) tick(1);
            assertTrue(falling.stream().allMatch(Entity::m_213877_));
            long snow = 0, fire = 0, creepers = 0;
            for (int i = 0; i < types.length; i++) {
                int cx = at[i][0], cz = at[i][1];
                switch (types[i]) {
                    case FREZARITE -> {
                        assertTrue(count(cx, cz, 16, is(MeteorBlocks.FREZARITE.get())) > 0);
                        // A frezarite crater must have no AlienCreeperEntity nearby; its f_50125_
                        // blocks within 4 blocks are added to snow.
                        assertTrue(near(AlienCreeperEntity.class, at[i]).isEmpty());
                        snow += count(cx, cz, 4, is(Blocks.f_50125_));
                    }
                    case KREKNORITE -> {
                        assertTrue(count(cx, cz, 16, is(MeteorBlocks.KREKNORITE.get())) > 0);
                        // Radius 0 checks only the centre column, where exactly three of
                        // Blocks.f_50080_ must be.
                        assertEquals(3, count(cx, cz, 0, is(Blocks.f_50080_)));
                    }
                    case UNKNOWN -> {
                        assertEquals(6, count(cx, cz, 2, is(Blocks.f_50141_)));
                        assertTrue(count(cx, cz, 1, is(MeteorBlocks.METEOR.get())) > 0);
                        BlockPos chest = new BlockPos(cx, 40, cz);
                        while (!is(Blocks.f_50087_).test(chest)) chest = chest.m_7494_();
                        Container loot = (Container) LEVEL.m_7702_(chest);
                        // The container must have at least one non-empty slot.
                        assertTrue(IntStream.range(0, loot.m_6643_()).anyMatch(s -> !loot.m_8020_(s).m_41619_()));
                    }
                    case KITTY -> {
                        List<CometKittyEntity> cats = near(CometKittyEntity.class, at[i]);
                        // The kitty crash leaves exactly nine CometKittyEntity in the box, each
                        // with METEORITE_HELMET in its HEAD slot.
                        assertEquals(9, cats.size());
                        assertTrue(cats.stream().allMatch(c -> c.m_6844_(EquipmentSlot.HEAD).m_41720_() == MeteorItems.METEORITE_HELMET.get()));
                    }
                    default -> {
                        assertTrue(count(cx, cz, 16, is(MeteorBlocks.METEOR.get())) > 0);
                        fire += count(cx, cz, 6, is(Blocks.f_50083_));
                        creepers += near(AlienCreeperEntity.class, at[i]).size();
                    }
                }
            }
            assertTrue(snow > 0 && fire > 0 && creepers > 0);
        } finally {
            // Mobs in the x band 6000 to 8000 are removed so that they do not appear in other
            // tests' entity searches.
            LEVEL.entityList().stream().filter(e -> e instanceof AlienCreeperEntity || e instanceof CometKittyEntity)
                    .filter(e -> e.m_20185_() > 6000 && e.m_20185_() < 8000).forEach(Entity::m_146870_);
            PLAYER.m_7678_(x, y, z, 0.0F, 0.0F);
        }
    }

    @Test
    void cometFallsAndLeavesItsDeposit() {
        double x = PLAYER.m_20185_(), y = PLAYER.m_20186_(), z = PLAYER.m_20189_();
        PLAYER.m_7678_(6300.5, 64, 260.5, 0.0F, 0.0F);
        try {
            // Spawned 40 blocks along z from PLAYER's spot, with up to 400 ticks to be removed.
            CometEntity comet = new CometEntity(LEVEL, 6300.5, 300.5, FREZARITE);
            LEVEL.m_7967_(comet);
            for (int t = 0; t < 400 && !comet.m_213877_(); t++) tick(1);
            assertTrue(comet.m_213877_());
            // The count is centred on the comet's last position, floored to block coordinates,
            // within 2 blocks, and must be between 1 and 6 inclusive.
            long deposit = count((int) Math.floor(comet.m_20185_()), (int) Math.floor(comet.m_20189_()), 2, is(MeteorBlocks.FREZARITE.get()));
            assertTrue(deposit >= 1 && deposit <= 6, "deposit " + deposit);
        } finally {
            PLAYER.m_7678_(x, y, z, 0.0F, 0.0F);
        }
    }
}
