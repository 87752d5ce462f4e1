/*
 * A Kitty crash spawns creatures in place of a crater. generate spawns crashSize² of them, at
 * least one, and always returns true. When the definition configures spawn entities, each
 * configured entity that is a LivingEntity is placed; otherwise spawnCats creates CometKittyEntity
 * instances, a path CrashComet also uses for KITTY comets. Each creature lands in a random column
 * within two blocks of (x, z), at the surface found from the top of the level, with a random yaw.
 */
package net.zenmerex.meteors.world.crash;

import java.util.Random;

import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorEntities;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.entity.CometKittyEntity;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.world.MeteorTerrainHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class CrashKitty extends CrashMeteorite {
    public CrashKitty(int crashSize, EnumMeteor meteorType) {
        super(crashSize, meteorType);
    }

    public CrashKitty(int crashSize, MeteorDefinition meteorDefinition) {
        super(crashSize, meteorDefinition);
    }

    @Override
    public boolean generate(ServerLevel level, Random random, int x, int y, int z) {
        // Squaring makes the count grow quickly: size 2 gives 4 and size 3 gives 9. Size 0 still
        // gives 1 through Math.max.
        spawnConfiguredCats(level, random, x, y, z, Math.max(1, crashSize * crashSize));
        return true;
    }

    private void spawnConfiguredCats(ServerLevel level, Random random, int x, int y, int z, int count) {
        if (!meteorDefinition.hasConfiguredSpawnEntities()) {
            spawnCats(level, x, z, count);
            return;
        }

        for (int i = 0; i < count; i++) {
            Entity entity = createConfiguredEntity(level, random);
            // Results that are not a LivingEntity, null included, are skipped but still use up one
            // of the count, so fewer than count creatures may appear.
            if (!(entity instanceof LivingEntity livingEntity)) {
                continue;
            }

            // Offsets draw from level.f_46441_ rather than the random parameter, so spawn
            // positions don't follow the caller's Random.
            int spawnX = x + level.f_46441_.m_188503_(5) - 2;
            int spawnZ = z + level.f_46441_.m_188503_(5) - 2;
            // The search starts at m_151558_() - 1 rather than at y, so the spawn height comes
            // from the column alone.
            int spawnY = MeteorTerrainHelper.findSpawnSurface(level, spawnX, level.m_151558_() - 1, spawnZ).m_123342_();
            livingEntity.m_7678_(spawnX + 0.5D, spawnY, spawnZ + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            // A configured CometKittyEntity gets the same helmet steps as in spawnCats, so both
            // paths equip it alike.
            if (livingEntity instanceof CometKittyEntity cat) {
                cat.m_8061_(EquipmentSlot.HEAD, new ItemStack(MeteorItems.METEORITE_HELMET.get()));
                cat.m_21409_(EquipmentSlot.HEAD, 0.0F);
                cat.m_21530_();
            }
            level.m_7967_(livingEntity);
        }
    }

    public static void spawnCats(ServerLevel level, int x, int z, int count) {
        for (int i = 0; i < count; i++) {
            CometKittyEntity cat = MeteorEntities.COMET_KITTY.get().m_20615_(level);
            // A null from creation skips this cat without retrying, so fewer than count cats can
            // appear.
            if (cat == null) {
                continue;
            }

            int catX = x + level.f_46441_.m_188503_(5) - 2;
            int catZ = z + level.f_46441_.m_188503_(5) - 2;
            int catY = MeteorTerrainHelper.findSpawnSurface(level, catX, level.m_151558_() - 1, catZ).m_123342_();
            cat.m_7678_(catX + 0.5D, catY, catZ + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            cat.m_8061_(EquipmentSlot.HEAD, new ItemStack(MeteorItems.METEORITE_HELMET.get()));
            cat.m_21409_(EquipmentSlot.HEAD, 0.0F);
            cat.m_21530_();
            level.m_7967_(cat);
        }
    }
}
