/*
 * Tracks a pending meteor at a column (x, z) by counting ticks toward a goal, and saves or
 * restores that progress through a CompoundTag. Each update call adds one tick and sets ready once
 * the count reaches the goal. A meteor carries both a string id and an EnumMeteor type, and the
 * constructors that take a definition or only a type fill in the missing half through
 * MeteorDefinitionRegistry.
 */
package net.zenmerex.meteors.data;

import java.util.Locale;

import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.meteor.MeteorDefinitionRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class GhostMeteor {
    
    private int tick;
    private final int tickGoal;
    private final int size;
    private final String meteorId;
    private final EnumMeteor type;
    private final int x;
    private final int z;
    private boolean ready;

    public GhostMeteor(int x, int z, int size, int tickGoal, MeteorDefinition definition) {
        this(x, z, size, tickGoal, definition.id(), definition.legacyType());
    }

    public GhostMeteor(int x, int z, int size, int tickGoal, String meteorId, EnumMeteor type) {
        this.x = x;
        this.z = z;
        this.size = size;
        this.tickGoal = tickGoal;
        this.meteorId = meteorId;
        this.type = type;
    }

    public GhostMeteor(int x, int z, int size, int tickGoal, EnumMeteor type) {
        this(x, z, size, tickGoal, MeteorDefinitionRegistry.builtIn(type));
    }

    public void update() {
        this.tick++;
        // Ready stays true past the goal because the test is >=; with a goal of 3, the third
        // update makes it ready.
        this.ready = this.tick >= this.tickGoal;
    }

    public int getRemainingTicks() {
        // Goes negative if updates continue past the goal; a goal of 3 after 5 updates gives -2.
        return this.tickGoal - this.tick;
    }

    public int x() {
        return this.x;
    }

    public int z() {
        return this.z;
    }

    public int size() {
        return this.size;
    }

    public EnumMeteor type() {
        return this.type;
    }

    public String meteorId() {
        return this.meteorId;
    }

    public Component getDisplayName() {
        return MeteorDefinitionRegistry.forClient().getOrDefault(this.meteorId).getDisplayNameComponent();
    }

    public boolean ready() {
        return this.ready;
    }

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("x", this.x);
        tag.m_128405_("z", this.z);
        tag.m_128405_("size", this.size);
        tag.m_128405_("tickGoal", this.tickGoal);
        tag.m_128405_("tick", this.tick);
        tag.m_128405_("type", this.type.getId());
        tag.m_128359_("meteorId", this.meteorId);
        return tag;
    }

    public static GhostMeteor fromTag(CompoundTag tag) {
        // A tag without meteorId falls back to the lowercase name of the type looked up by its
        // stored numeric id.
        String meteorId = tag.m_128441_("meteorId") ? tag.m_128461_("meteorId") : EnumMeteor.byId(tag.m_128451_("type")).name().toLowerCase(Locale.ROOT);
        // A stored type wins; otherwise the type comes from the client registry's definition for
        // the id.
        EnumMeteor renderType = tag.m_128441_("type") ? EnumMeteor.byId(tag.m_128451_("type")) : MeteorDefinitionRegistry.forClient().getOrDefault(meteorId).legacyType();
        GhostMeteor ghost = new GhostMeteor(
                tag.m_128451_("x"),
                tag.m_128451_("z"),
                tag.m_128451_("size"),
                tag.m_128451_("tickGoal"),
                meteorId,
                renderType
        );
        ghost.tick = tag.m_128451_("tick");
        // Ready is derived from the restored tick rather than read from the tag, using the same
        // rule as update.
        ghost.ready = ghost.tick >= ghost.tickGoal;
        return ghost;
    }
}
