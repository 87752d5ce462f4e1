/*
 * A thrown projectile that, when it hits anything on the server, spawns a summoned MeteorEntity at
 * the hit's x and z and then removes itself. Its meteor type is stored as an id, with -1 meaning
 * that MeteorManager picks the type at landing, and the id survives saving under "summonType". A
 * false SUMMON_METEORS game rule stops the spawn and tells a throwing player instead.
 */
package net.zenmerex.meteors.entity;

import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorEntities;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.world.MeteorManager;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

// A thrown summoner: where it lands a summoned meteor of its type falls straight down
public class SummonerEntity extends ThrowableItemProjectile {
    private int meteorTypeId = -1; // -1: the plain summoner, type picked on landing

    public SummonerEntity(EntityType<? extends SummonerEntity> entityType, Level level) {
        super(entityType, level);
    }

    public SummonerEntity(Level level, LivingEntity thrower, @Nullable EnumMeteor type) {
        super(MeteorEntities.SUMMONER.get(), thrower, level);
        // A null type is stored as -1, so the landing code picks the type then.
        this.meteorTypeId = type == null ? -1 : type.getId();
    }

    @Override
    protected Item m_7881_() {
        // Returns the plain summoner item whatever type this entity carries.
        return MeteorItems.METEOR_SUMMONER.get();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Client copies run only the superclass handling; spawning and removal happen on the
        // server.
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        GameRules.BooleanValue rule = level.m_46469_().m_46170_(MeteorManager.SUMMON_METEORS);
        // A missing rule counts as enabled; only an explicit false blocks the summon.
        if (rule != null && !rule.m_46223_()) {
            if (this.m_37282_() instanceof Player player) {
                player.m_5661_(Component.m_237115_("info.meteorSummoner.disabled"), false);
            }
        } else {
            // The meteor takes only x and z from the hit point, and its height is left to
            // MeteorEntity.
            EnumMeteor type = this.meteorTypeId < 0 ? MeteorManager.getMeteorType() : EnumMeteor.byId(this.meteorTypeId);
            Vec3 pos = result.m_82450_();
            level.m_7967_(new MeteorEntity(level, MeteorManager.getMeteorSize(), pos.f_82479_, pos.f_82481_, type, true));
        }
        // Runs after both branches, so the projectile is removed whether or not a meteor was
        // spawned.
        this.m_146870_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("summonType", this.meteorTypeId);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // An entity saved without the key loads as -1, the case where the type is picked at
        // landing.
        this.meteorTypeId = tag.m_128441_("summonType") ? tag.m_128451_("summonType") : -1;
    }
}
