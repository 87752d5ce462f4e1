/*
 * Builds a small fixed structure instead of a crater: a 3 by 3 by 3 cube of METEOR blocks centred
 * on the surface, some FREZARITE or KREKNORITE blocks mixed in, six Blocks.f_50141_ two blocks out
 * along each axis, and a Blocks.f_50087_ at the centre filled from getRandomLoot. Configured
 * entities are then spawned through the inherited spawner.
 */
package net.zenmerex.meteors.world.crash;

import java.util.Random;

import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.world.MeteorTerrainHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class CrashUnknown extends CrashMeteorite {

    public CrashUnknown(int crashSize, EnumMeteor meteorType) {
        super(crashSize, meteorType);
    }

    public CrashUnknown(int crashSize, MeteorDefinition meteorDefinition) {
        super(crashSize, meteorDefinition);
    }

    @Override
    public boolean generate(ServerLevel level, Random random, int x, int y, int z) {
        // The loaded-area check and crater passes of the parent are not used; the result is true
        // whatever is placed.
        int surface = MeteorTerrainHelper.findImpactSurface(level, x, y, z).m_123342_();

        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    level.m_7731_(new BlockPos(x + dx, surface + dy, z + dz), MeteorBlocks.METEOR.get().m_49966_(), 3);
                }
            }
        }

        for (int i = 0, count = random.nextInt(5) + 4; i < count; i++) {
            // 4 to 8 random cells of the cube are overwritten, and repeats may hit the same cell.
            level.m_7731_(new BlockPos(x + random.nextInt(3) - 1, surface + random.nextInt(3) - 1, z + random.nextInt(3) - 1),
                    (random.nextBoolean() ? MeteorBlocks.FREZARITE.get() : MeteorBlocks.KREKNORITE.get()).m_49966_(), 3);
        }

        level.m_7731_(new BlockPos(x, surface + 2, z), Blocks.f_50141_.m_49966_(), 3);
        level.m_7731_(new BlockPos(x, surface - 2, z), Blocks.f_50141_.m_49966_(), 3);
        level.m_7731_(new BlockPos(x + 2, surface, z), Blocks.f_50141_.m_49966_(), 3);
        level.m_7731_(new BlockPos(x - 2, surface, z), Blocks.f_50141_.m_49966_(), 3);
        level.m_7731_(new BlockPos(x, surface, z + 2), Blocks.f_50141_.m_49966_(), 3);
        level.m_7731_(new BlockPos(x, surface, z - 2), Blocks.f_50141_.m_49966_(), 3);

        BlockPos chestPos = new BlockPos(x, surface, z);
        // Replaces the centre METEOR block; the ChestBlockEntity check guards the filling when no
        // matching block entity is found.
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH), 3);
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            for (int i = 0; i < 8; i++) {
                ItemStack stack = getRandomLoot(random);
                if (!stack.m_41619_()) {
                    // Eight draws go into random slots, so a later stack can overwrite an earlier
                    // one in the same slot.
                    chest.m_6836_(random.nextInt(chest.m_6643_()), stack);
                }
            }
        }

        // Spawns at least one entity even though crashSize is already at least 1.
        spawnConfiguredEntities(level, random, x, surface, z, Math.max(1, crashSize));
        return true;
    }

    public static ItemStack getRandomLoot(Random random) {
        // Odds: chips, FREZA_CRYSTAL and KREKNO_CHIP 20% each; RED_METEOR_GEM, Items.f_42415_ and
        // Items.f_42417_ 10% each; 10% returns ItemStack.f_41583_, which the caller skips when
        // m_41619_ is true.
        return switch (random.nextInt(10)) {
            case 0, 1 -> new ItemStack(MeteorItems.METEOR_CHIPS.get(), random.nextInt(8) + 1);
            case 2, 3 -> new ItemStack(MeteorItems.FREZA_CRYSTAL.get(), random.nextInt(8) + 1);
            case 4, 5 -> new ItemStack(MeteorItems.KREKNO_CHIP.get(), random.nextInt(8) + 1);
            case 6    -> new ItemStack(MeteorItems.RED_METEOR_GEM.get(), random.nextInt(8) + 1);
            case 7    -> new ItemStack(Items.f_42415_, random.nextInt(2) + 1);
            case 8    -> new ItemStack(Items.f_42417_, random.nextInt(4) + 1);
            default   -> ItemStack.f_41583_;
        };
    }
}
