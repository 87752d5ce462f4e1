// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: what hurt an entity (its message id; the attacker is not kept).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String msgId;

    public DamageSource(String msgId, @Nullable Entity entity) {
        this.msgId = msgId;
    }

    public String m_19385_() { return msgId; }
    public String toString() { return "DamageSource (" + msgId + ")"; }
}
