/*
 * Both constructors pass straight to ConfigFlag. The first fills ConfigFlag's leading int with
 * flagId and the second fills it with the value type, so the two share one slot.
 */
package ads.client;

/**
 * One ad flag: its name in the google_ads_flags preferences and its default value.
 * FlagRegistry.instance.reader gives its current value.
 */
public final class ConfigValue extends ConfigFlag {

    public ConfigValue(int flagId, String name, Boolean value) {
        super(flagId, name, value);
    }

    // type: 1 int, 2 long, 4 string. The preferences keep each value with its own type.
    public ConfigValue(String name, Object value, int type) {
        super(type, name, value);
    }
}
