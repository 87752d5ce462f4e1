// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: what hurt an entity (a message id and the attacker).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String msgId;
    @Nullable
    private final Entity entity;

    public DamageSource(String msgId, @Nullable Entity entity) {
        this.msgId = msgId;
        this.entity = entity;
    }

    public String m_19385_() { return msgId; }
    @Nullable
    public Entity m_7639_() { return entity; }
    public String toString() { return "DamageSource (" + msgId + ")"; }
}
