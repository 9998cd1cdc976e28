/*
 * Declares the mod's tunable flight and speed settings as a Forge config spec, built once in a
 * static initializer. Each value gets a default and an inclusive minimum and maximum, grouped
 * under a "flight" section and a "tiers" section. SPEC is built last so that it holds every value.
 * MagicCarpets registers it as the COMMON config.
 */
package com.obnoza.magiccarpets;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {

    public static final ForgeConfigSpec SPEC;

    // Flight physics
    public static final ForgeConfigSpec.DoubleValue ACCELERATION;
    public static final ForgeConfigSpec.DoubleValue BRAKE_FORCE;
    public static final ForgeConfigSpec.DoubleValue ROLL_SPEED;
    public static final ForgeConfigSpec.DoubleValue MAX_ROLL;
    public static final ForgeConfigSpec.DoubleValue YAW_FROM_ROLL;
    public static final ForgeConfigSpec.DoubleValue PITCH_SPEED;

    // Tier max speeds
    public static final ForgeConfigSpec.DoubleValue TIER_1_SPEED;
    public static final ForgeConfigSpec.DoubleValue TIER_2_SPEED;
    public static final ForgeConfigSpec.DoubleValue TIER_3_SPEED;
    public static final ForgeConfigSpec.DoubleValue TIER_4_SPEED;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // push opens a section, and every define call up to the matching pop falls under it.
        // Without the pop that follows, the tier values would nest inside "flight".
        builder.comment("Magic Carpets — Flight Tuning").push("flight");

        ACCELERATION = builder
            .comment("Forward thrust per tick when holding W")
            .defineInRange("acceleration", 0.03, 0.005, 0.15);

        BRAKE_FORCE = builder
            .comment("Deceleration strength when holding S")
            .defineInRange("brakeForce", 0.03, 0.01, 0.15);

        ROLL_SPEED = builder
            .comment("How fast A/D rolls the carpet (degrees per tick)")
            .defineInRange("rollSpeed", 2.0, 0.5, 5.0);

        MAX_ROLL = builder
            .comment("Maximum bank angle in degrees")
            .defineInRange("maxRoll", 45.0, 15.0, 70.0);

        YAW_FROM_ROLL = builder
            .comment("How much banking turns the carpet (higher = tighter turns)")
            .defineInRange("yawFromRoll", 1.0, 0.2, 3.0);

        PITCH_SPEED = builder
            .comment("How responsive pitch is to mouse input")
            .defineInRange("pitchSpeed", 1.5, 0.5, 5.0);

        builder.pop();

        builder.comment("Maximum speed per carpet tier").push("tiers");

        // Defaults rise by 0.2 per tier (1.0, 1.2, 1.4, 1.6) and upper bounds by 0.5 (2.5, 3.0,
        // 3.5, 4.0), while all four share the 0.3 minimum.
        TIER_1_SPEED = builder.defineInRange("tier1Speed", 1.0, 0.3, 2.5);
        TIER_2_SPEED = builder.defineInRange("tier2Speed", 1.2, 0.3, 3.0);
        TIER_3_SPEED = builder.defineInRange("tier3Speed", 1.4, 0.3, 3.5);
        TIER_4_SPEED = builder.defineInRange("tier4Speed", 1.6, 0.3, 4.0);

        builder.pop();

        // This must follow every define call, because only values defined on the builder before
        // build() belong to SPEC.
        SPEC = builder.build();
    }
}
