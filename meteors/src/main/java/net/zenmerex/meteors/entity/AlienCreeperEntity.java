/*
 * Creeper subclass whose level-only constructor takes its entity type from
 * MeteorEntities.ALIEN_CREEPER and delegates to the two-argument constructor; m_7090_ is
 * overridden to always return true.
 */
package net.zenmerex.meteors.entity;

import net.zenmerex.meteors.content.MeteorEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;

public class AlienCreeperEntity extends Creeper {
	public AlienCreeperEntity(EntityType<? extends AlienCreeperEntity> entityType, Level level) {
		super(entityType, level);
	}
	public AlienCreeperEntity(Level level) {
		this(MeteorEntities.ALIEN_CREEPER.get(), level);
	}

	@Override
	public boolean m_7090_() {
		return true;
	}
}
