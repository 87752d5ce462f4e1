/*
 * Holds the meteor types that natural meteors and comets are drawn from, merged from built-ins and
 * a TOML file in the config directory. One instance serves the current server and one the client;
 * the server one is rebuilt when the server object changes. reloadAll reloads both and sends the
 * server list to every player, syncTo sends it to one, and replaceClientDefinitions swaps in what
 * the server sent. Selection keeps the enabled types that allow the requested kind, optionally
 * filtered by biome, and picks one by weight.
 */
package net.zenmerex.meteors.meteor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.zenmerex.meteors.MeteorsMod;
import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.network.MeteorsNetwork;
import net.zenmerex.meteors.network.packet.MeteorDefinitionsS2CPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class MeteorDefinitionRegistry {
    public static final String FILE_NAME = "meteors-meteor-types.toml";
    /**
     * Keyed by lowercase enum name in insertion order, which is also the order of the default file
     * and of the built-in tables in load.
     */
    private static final Map<String, MeteorDefinition> BUILT_INS = new LinkedHashMap<>();
    private static MeteorDefinitionRegistry serverRegistry;
    private static MeteorDefinitionRegistry clientRegistry;

    private final MinecraftServer server;
    private final Map<String, MeteorDefinition> definitions = new LinkedHashMap<>();

    static {
        // Natural odds of the old type roll (35/17/8/3 of 63); comets never were unknown; kitty comes by kittyAttackChance
        addBuiltIn(EnumMeteor.METEORITE, 35, 36, true, List.of(new ResourceLocation(MeteorsMod.MOD_ID, "alien_creeper")));
        addBuiltIn(EnumMeteor.FREZARITE, 17, 18, true, List.of());
        addBuiltIn(EnumMeteor.KREKNORITE, 8, 9, true, List.of());
        // UNKNOWN has no comet weight and KITTY no weights at all, so select never draws them
        // unless the file raises those weights.
        addBuiltIn(EnumMeteor.UNKNOWN, 3, 0, false, List.of());
        addBuiltIn(EnumMeteor.KITTY, 0, 0, false, List.of());
    }

    private MeteorDefinitionRegistry(MinecraftServer server) {
        this.server = server;
        this.load();
    }

    private static void addBuiltIn(EnumMeteor type, int meteorWeight, int cometWeight, boolean allowComet, List<ResourceLocation> entities) {
        String id = type.name().toLowerCase(Locale.ROOT);
        BUILT_INS.put(id, new MeteorDefinition(id, MeteorDefinition.prettifyName(id), true, type, MeteorBehavior.fromLegacyType(type),
                true, meteorWeight, cometWeight, true, allowComet, List.of(), List.of(), entities));
    }

    public static MeteorDefinition builtIn(EnumMeteor type) {
        // Types without a built-in entry, such as CUSTOM, get the meteorite definition.
        return BUILT_INS.getOrDefault(type.name().toLowerCase(Locale.ROOT), BUILT_INS.get("meteorite"));
    }

    public static MeteorDefinitionRegistry forServer(MinecraftServer server) {
        // A registry built for another server object is replaced, re-reading the file, so a new
        // server never reuses the previous server's definitions.
        if (serverRegistry == null || serverRegistry.server != server) {
            serverRegistry = new MeteorDefinitionRegistry(server);
        }
        return serverRegistry;
    }

    public static MeteorDefinitionRegistry forClient() {
        if (clientRegistry == null) {
            clientRegistry = new MeteorDefinitionRegistry(null);
        }
        return clientRegistry;
    }

    public static void reloadAll() {
        if (clientRegistry != null) {
            clientRegistry.load();
        }
        MinecraftServer current = ServerLifecycleHooks.getCurrentServer();
        // With no running server, or a cache from another server, the cache is just dropped and
        // nothing is sent; the next forServer call loads afresh.
        if (serverRegistry == null || current == null || serverRegistry.server != current) {
            serverRegistry = null;
            return;
        }
        serverRegistry.load();
        MeteorsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new MeteorDefinitionsS2CPacket(serverRegistry.getDefinitions()));
    }

    public List<MeteorDefinition> getDefinitions() {
        // Callers get an unmodifiable copy in table order that later reloads do not change.
        return List.copyOf(this.definitions.values());
    }

    public MeteorDefinition getOrDefault(String id) {
        MeteorDefinition definition = this.definitions.get(id);
        if (definition == null) {
            // An unknown id falls back to this registry's meteorite, or to the built-in one when
            // this registry has none, as after replaceClientDefinitions with a list lacking it.
            definition = this.definitions.getOrDefault("meteorite", BUILT_INS.get("meteorite"));
        }
        return definition;
    }

    public MeteorDefinition selectNaturalMeteor(Random random) {
        return this.select(random, false, null, 0, 0);
    }

    public MeteorDefinition selectNaturalMeteor(Random random, ServerLevel level, int x, int z) {
        return this.select(random, false, level, x, z);
    }

    public MeteorDefinition selectCometMeteor(Random random) {
        return this.select(random, true, null, 0, 0);
    }

    public MeteorDefinition selectCometMeteor(Random random, ServerLevel level, int x, int z) {
        return this.select(random, true, level, x, z);
    }

    private MeteorDefinition select(Random random, boolean comet, ServerLevel level, int x, int z) {
        List<MeteorDefinition> pool = new ArrayList<>();
        int total = 0;
        for (MeteorDefinition definition : this.definitions.values()) {
            int weight = comet ? definition.cometWeight() : definition.meteorWeight();
            boolean allowed = comet ? definition.allowComet() : definition.allowNaturalMeteor();
            // Zero-weight entries stay out of the pool, so they can never be rolled; a null level
            // skips the biome test.
            if (definition.enabled() && allowed && weight > 0 && (level == null || definition.allowsBiome(level, x, z))) {
                pool.add(definition);
                total += weight;
            }
        }
        if (total <= 0) {
            // When nothing is drawable, for example every type disabled, the result is null and
            // callers must handle it.
            return null;
        }
        int roll = random.nextInt(total);
        for (MeteorDefinition definition : pool) {
            roll -= comet ? definition.cometWeight() : definition.meteorWeight();
            // With the default meteor weights 35, 17, 8 and 3 (total 63), a roll of 40 becomes 5
            // after meteorite and -12 after frezarite, so frezarite is picked; rolls 0 to 34 give
            // meteorite.
            if (roll < 0) {
                return definition;
            }
        }
        return pool.get(pool.size() - 1);
    }

    public void syncTo(ServerPlayer player) {
        MeteorsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MeteorDefinitionsS2CPacket(this.getDefinitions()));
    }

    public void replaceClientDefinitions(List<MeteorDefinition> definitions) {
        // Clearing first drops types the server no longer has; a repeated id keeps the later
        // entry.
        this.definitions.clear();
        for (MeteorDefinition definition : definitions) {
            this.definitions.put(definition.id(), definition);
        }
    }

    // Built-ins (legacy toggles applied), overridden and extended by meteors-meteor-types.toml
    private void load() {
        // Each built-in starts with an empty table, so it exists even when the file is missing,
        // unreadable or silent on it; file tables replace these by id and keep built-in order,
        // while custom ids are appended in file order.
        Map<String, UnmodifiableConfig> tables = new LinkedHashMap<>();
        for (String id : BUILT_INS.keySet()) {
            tables.put(id, Config.inMemory());
        }
        Path path = FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
        try {
            if (!Files.exists(path)) {
                // A missing file is first written with the defaults, then read back like any
                // other.
                writeDefaults(path);
            }
            try (CommentedFileConfig file = open(path)) {
                file.load();
                file.valueMap().forEach((id, value) -> {
                    if (value instanceof UnmodifiableConfig table) {
                        tables.put(id, table);
                    }
                });
            }
        } catch (RuntimeException | java.io.IOException e) {
            // On a read failure, loading goes on with whatever tables were collected, at least the
            // empty built-in ones.
            MeteorsMod.LOGGER.warn("Could not read {}, using the built-in meteor types: {}", path, e.toString());
        }
        // Rebuilt from scratch, so custom types removed from the file disappear on reload.
        this.definitions.clear();
        tables.forEach((id, table) -> {
            try {
                this.definitions.put(id, read(id, table));
            } catch (RuntimeException e) {
                MeteorsMod.LOGGER.warn("Skipping meteor type {} in {}: {}", id, FILE_NAME, e.toString());
                if (BUILT_INS.containsKey(id)) {
                    // A bad built-in table falls back to its plain defaults, while a bad custom
                    // type is dropped.
                    this.definitions.put(id, read(id, Config.inMemory()));
                }
            }
        });
    }

    private static MeteorDefinition read(String id, UnmodifiableConfig table) {
        MeteorDefinition base = BUILT_INS.get(id);
        boolean custom = base == null;
        // Ids without a built-in are custom types, starting from the CUSTOM enum, default
        // behaviour and weights of 10 and 10.
        if (custom) {
            base = new MeteorDefinition(id, MeteorDefinition.prettifyName(id), false, EnumMeteor.CUSTOM, MeteorBehavior.DEFAULT,
                    true, 10, 10, true, true, List.of(), List.of(), List.of());
        }
        // Missing keys keep the base values; the legacy toggle can only switch a type off, e.g.
        // enabled = true in the file with the meteorite toggle off leaves meteorite disabled.
        MeteorDefinition definition = base.withSpawnSettings(
                table.<Boolean>getOrElse("enabled", base.enabled()) && legacyEnabled(id),
                table.getIntOrElse("meteorWeight", base.meteorWeight()),
                table.getIntOrElse("cometWeight", base.cometWeight()),
                table.<Boolean>getOrElse("allowNaturalMeteor", base.allowNaturalMeteor()),
                table.<Boolean>getOrElse("allowComet", base.allowComet()),
                ids(table, "biomes", base.biomeIds()),
                ids(table, "spawnEntities", base.spawnEntityIds()));
        if (custom) {
            List<ResourceLocation> blocks = ids(table, "blocks", List.of());
            // Block ids absent from the block registry are dropped, and a custom type left with no
            // blocks uses the mod's meteor block.
            blocks.removeIf(block -> !ForgeRegistries.BLOCKS.containsKey(block));
            definition = definition.withCustomBlocks(table.getOrElse("displayName", base.displayName()),
                    blocks.isEmpty() ? List.of(new ResourceLocation(MeteorsMod.MOD_ID, "meteor")) : blocks);
        }
        return definition;
    }

    private static List<ResourceLocation> ids(UnmodifiableConfig table, String key, List<ResourceLocation> fallback) {
        List<?> values = table.getOrElse(key, (List<?>) null);
        if (values == null) {
            // A missing key gives a new mutable copy of the fallback, which read needs because it
            // calls removeIf on the blocks list.
            return new ArrayList<>(fallback);
        }
        List<ResourceLocation> ids = new ArrayList<>();
        for (Object value : values) {
            ResourceLocation id = ResourceLocation.m_135820_(String.valueOf(value));
            // Each entry is turned into a string first; entries for which m_135820_ returns null
            // are skipped.
            if (id != null) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static boolean legacyEnabled(String id) {
        // Only meteorite, frezarite, kreknorite and unknown have a toggle; every other id counts
        // as enabled.
        ForgeConfigSpec.BooleanValue toggle = switch (id) {
            case "meteorite" -> MeteorsConfig.meteoriteMeteorEnabled;
            case "frezarite" -> MeteorsConfig.frezariteMeteorEnabled;
            case "kreknorite" -> MeteorsConfig.kreknoriteMeteorEnabled;
            case "unknown" -> MeteorsConfig.unknownMeteorEnabled;
            default -> null;
        };
        try {
            return toggle == null || toggle.get();
        } catch (IllegalStateException notLoaded) {
            return true;
        }
    }

    private static CommentedFileConfig open(Path path) {
        // preserveInsertionOrder keeps tables in the order they are set, so the written defaults
        // follow the built-in order.
        return CommentedFileConfig.builder(path, TomlFormat.instance()).preserveInsertionOrder().build();
    }

    private static void writeDefaults(Path path) throws java.io.IOException {
        Files.createDirectories(path.getParent());
        try (CommentedFileConfig file = open(path)) {
            for (MeteorDefinition definition : BUILT_INS.values()) {
                String id = definition.id();
                file.set(List.of(id, "enabled"), definition.enabled());
                file.set(List.of(id, "meteorWeight"), definition.meteorWeight());
                file.set(List.of(id, "cometWeight"), definition.cometWeight());
                file.set(List.of(id, "allowNaturalMeteor"), definition.allowNaturalMeteor());
                file.set(List.of(id, "allowComet"), definition.allowComet());
                file.set(List.of(id, "biomes"), new ArrayList<String>());
                List<String> entities = new ArrayList<>();
                definition.spawnEntityIds().forEach(entity -> entities.add(entity.toString()));
                file.set(List.of(id, "spawnEntities"), entities);
            }
            // The explanatory comment goes on the meteorite table, the first one written.
            file.setComment("meteorite", "Meteor types by id. Built-ins take enabled, meteorWeight, cometWeight, allowNaturalMeteor, allowComet,\n"
                    + "biomes and spawnEntities (empty biomes = everywhere). Add a custom type as a new table, e.g.\n"
                    + "[gold_meteor] displayName = \"Gold Meteor\", blocks = [\"minecraft:gold_block\"], plus the settings above.");
            file.save();
        }
    }
}
