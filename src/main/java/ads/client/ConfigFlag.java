/*
 * Base for configuration flags, each of which adds itself to the shared FlagRegistry store as soon
 * as it is built. It also has static helpers that build ConfigValue entries, each with a type
 * code.
 */
package ads.client;

import app.ads.client.FlagRegistry;

/**
 * Abstract base class for configuration flags.
 * Handles registration with FlagRegistry.
 */
public abstract class ConfigFlag {

    public final int flagId;
    public final String flagName;
    public final Object flagValue;

    /**
     * Every instance, including each subclass instance, lands in the registry's flag list, and
     * nothing here filters out duplicates.
     */
    public ConfigFlag(int flagId, String flagName, Object flagValue) {
        this.flagId = flagId;
        this.flagName = flagName;
        this.flagValue = flagValue;

        // Self-register
        FlagRegistry.instance.store.flags.add(this);
    }

    // Factory methods
    public static void createIntFlag(int value, String name) {
        // Type code 1 goes with int values, 2 with long and 4 with string; the int and long
        // helpers do not return what they build.
        new ConfigValue(name, value, 1);
    }

    public static void createLongFlag(long value, String name) {
        new ConfigValue(name, value, 2);
    }

    public static ConfigValue createBooleanFlag(int flagId, String name, Boolean value) {
        return new ConfigValue(flagId, name, value);
    }

    public static ConfigValue createStringFlag(String name, String value) {
        return new ConfigValue(name, value, 4);
    }

    public static void registerExperimentFlags() {
        // The experiment id flag starts with a null value and goes into the registry's separate
        // experiment list as well.
        ConfigValue experimentFlag = ConfigFlag.createStringFlag("gads:sdk_core_constants:experiment_id", null);
        FlagRegistry.instance.store.experimentFlags.add(experimentFlag);
    }
}
