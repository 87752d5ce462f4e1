/*
 * Holds per-level meteor state (a list of ghost meteors, an optional last crash location and two
 * climate tick counters) and converts it to and from a CompoundTag. get fetches the instance from
 * the level. It uses load to rebuild stored data, or the no-argument constructor when none exists.
 * m_7176_ writes the same keys that load reads, and each setter stores its value and then calls
 * m_77762_.
 */
package net.zenmerex.meteors.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Stores persistent meteor data: ghost meteors, last crash location, and climate cycle state.
 */
public class MeteorSavedData extends SavedData {

    public static final String DATA_ID = "meteors_data";

    private final List<GhostMeteor> ghostMeteors = new ArrayList<>();
    private CrashLocation lastCrash;
    private int climateTicks;
    /**
     * Starts at -1 in a freshly constructed instance; load replaces it with the value stored under
     * climateTickGoal.
     */
    private int climateTickGoal = -1;

    public static MeteorSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                MeteorSavedData::load,
                MeteorSavedData::new,
                DATA_ID
        );
    }

    public static MeteorSavedData load(CompoundTag tag) {
        MeteorSavedData data = new MeteorSavedData();
        ListTag list = tag.m_128437_("ghostMeteors", 10);
        for (int i = 0; i < list.size(); i++) {
            data.ghostMeteors.add(GhostMeteor.fromTag(list.m_128728_(i)));
        }
        // lastCrash is only written when non-null, so checking for the key lets a null location
        // round-trip as an absent key.
        if (tag.m_128441_("lastCrash")) {
            data.lastCrash = CrashLocation.fromTag(tag.m_128469_("lastCrash"));
        }
        data.climateTicks = tag.m_128451_("climateTicks");
        data.climateTickGoal = tag.m_128451_("climateTickGoal");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (GhostMeteor ghostMeteor : ghostMeteors) {
            list.add(ghostMeteor.toTag());
        }
        tag.m_128365_("ghostMeteors", list);

        if (lastCrash != null) {
            tag.m_128365_("lastCrash", lastCrash.toTag());
        }
        tag.m_128405_("climateTicks", climateTicks);
        tag.m_128405_("climateTickGoal", climateTickGoal);
        return tag;
    }

    /**
     * Returns the live list, so callers can add or remove entries directly; unlike the setters,
     * such changes do not call m_77762_.
     */
    public List<GhostMeteor> ghostMeteors() {
        return ghostMeteors;
    }

    public CrashLocation lastCrash() {
        return lastCrash;
    }

    public void setLastCrash(CrashLocation loc) {
        this.lastCrash = loc;
        m_77762_();
    }

    public int climateTicks() {
        return climateTicks;
    }

    public void setClimateTicks(int ticks) {
        this.climateTicks = ticks;
        m_77762_();
    }

    public int climateTickGoal() {
        return climateTickGoal;
    }

    public void setClimateTickGoal(int goal) {
        this.climateTickGoal = goal;
        m_77762_();
    }
}
