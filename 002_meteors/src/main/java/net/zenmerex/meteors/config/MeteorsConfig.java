package net.zenmerex.meteors.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public final class MeteorsConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue magnetizationEnchantmentIdCompat;
    public static final ForgeConfigSpec.IntValue coldTouchEnchantmentIdCompat;
    public static final ForgeConfigSpec.IntValue meteorFallRadius;
    public static final ForgeConfigSpec.IntValue kittyAttackChance;
    public static final ForgeConfigSpec.BooleanValue textCrashNotification;
    public static final ForgeConfigSpec.BooleanValue meteoriteMeteorEnabled;
    public static final ForgeConfigSpec.BooleanValue frezariteMeteorEnabled;
    public static final ForgeConfigSpec.BooleanValue kreknoriteMeteorEnabled;
    public static final ForgeConfigSpec.BooleanValue unknownMeteorEnabled;
    public static final ForgeConfigSpec.IntValue chunkGenerationChecks;
    public static final ForgeConfigSpec.IntValue meteorOreGenSize;
    public static final ForgeConfigSpec.BooleanValue meteorShieldHummingNoiseEnabled;
    public static final ForgeConfigSpec.IntValue cometFallChance;
    public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> whitelistedDimensions;
    public static final ForgeConfigSpec.IntValue meteorFallDeterrence;
    public static final ForgeConfigSpec.BooleanValue meteorsOnlyFallAtNight;
    public static final ForgeConfigSpec.BooleanValue allowSummonedMeteorGrief;
    public static final ForgeConfigSpec.IntValue shieldRadiusInBlocks;
    public static final ForgeConfigSpec.IntValue minimumMeteorSize;
    public static final ForgeConfigSpec.IntValue maximumMeteorSize;
    public static final ForgeConfigSpec.IntValue minimumMeteorSizeToSpawnNetherPortal;
    public static final ForgeConfigSpec.DoubleValue meteorImpactExplosionMultiplier;
    public static final ForgeConfigSpec.IntValue meteorImpactSpread;
    public static final ForgeConfigSpec.BooleanValue slipperyBlocksEnabled;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("enchantments");
        magnetizationEnchantmentIdCompat = builder
                .comment("Legacy 1.7.10 compatibility placeholder; ignored in 1.20.1 runtime.")
                .defineInRange("magnetizationEnchantmentId", 157, 0, Integer.MAX_VALUE);
        coldTouchEnchantmentIdCompat = builder
                .comment("Legacy 1.7.10 compatibility placeholder; ignored in 1.20.1 runtime.")
                .defineInRange("coldTouchEnchantmentId", 158, 0, Integer.MAX_VALUE);
        builder.pop();

        builder.push("general");
        meteorFallRadius = builder
                .comment("When determining where a meteor falls, it chooses within this radius of a random player.")
                .defineInRange("meteorFallRadius", 350, 1, 10000);
        kittyAttackChance = builder
                .comment("Ranges from 0 to 100.")
                .defineInRange("kittyAttackChance", 1, 0, 100);
        textCrashNotification = builder
                .comment("Pops up a chat message when a meteor falls.")
                .define("textCrashNotification", false);
        meteoriteMeteorEnabled = builder.define("meteoriteMeteorEnabled", true);
        frezariteMeteorEnabled = builder.define("frezariteMeteorEnabled", true);
        kreknoriteMeteorEnabled = builder.define("kreknoriteMeteorEnabled", true);
        unknownMeteorEnabled = builder.define("unknownMeteorEnabled", true);
        chunkGenerationChecks = builder.defineInRange("chunkGenerationChecks", 4, 0, 128);
        meteorOreGenSize = builder.defineInRange("meteorOreGenSize", 6, 0, 64);
        meteorShieldHummingNoiseEnabled = builder.define("meteorShieldHummingNoiseEnabled", true);
        cometFallChance = builder.defineInRange("cometFallChance", 20, 0, 100);
        whitelistedDimensions = builder
                .comment("Legacy dimension ids from 1.7.10 kept for migration reference.")
                .defineListAllowEmpty(
                        "whitelistedDimensions",
                        List.of(0, 1, 7),
                        object -> object instanceof Integer);
        meteorFallDeterrence = builder
                .comment("Legacy timer scale; 1.7.10 value multiplied by 100 ticks internally.")
                .defineInRange("meteorFallDeterrence", 25, 1, 100000);
        meteorsOnlyFallAtNight = builder.define("meteorsOnlyFallAtNight", true);
        allowSummonedMeteorGrief = builder.define("allowSummonedMeteorGrief", false);
        shieldRadiusInBlocks = builder.defineInRange("shieldRadiusInBlocks", 64, 0, 2048);
        minimumMeteorSize = builder.defineInRange("minimumMeteorSize", 1, 1, 3);
        maximumMeteorSize = builder.defineInRange("maximumMeteorSize", 3, 1, 3);
        minimumMeteorSizeToSpawnNetherPortal = builder.defineInRange("minimumMeteorSizeToSpawnNetherPortal", 2, 1, 3);
        meteorImpactExplosionMultiplier = builder.defineInRange("meteorImpactExplosionMultiplier", 5.0D, 0.0D, 20.0D);
        meteorImpactSpread = builder.defineInRange("meteorImpactSpread", 4, 0, 128);
        slipperyBlocksEnabled = builder.define("slipperyBlocksEnabled", true);
        builder.pop();

        SPEC = builder.build();
    }

    private MeteorsConfig() {
    }

    public static void onLoad(ModConfigEvent.Loading event) {
    }

    public static void onReload(ModConfigEvent.Reloading event) {
    }
}
