// Stand-in for the host (Forge): a config spec of ranged numbers, loaded from a TOML file (night-config).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ForgeConfigSpec {
    private final List<DoubleValue> values;

    private ForgeConfigSpec(List<DoubleValue> values) { this.values = values; }

    /** Each value takes the file's number when it is within range, else its default; a null config gives the defaults. */
    public void load(UnmodifiableConfig config) {
        for (DoubleValue value : values) {
            Object read = config == null ? null : config.get(value.path);
            value.value = read instanceof Number number && number.doubleValue() >= value.min && number.doubleValue() <= value.max
                    ? number.doubleValue() : value.defaultValue;
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<DoubleValue> values = new ArrayList<>();

        /**
         * The comment is dropped here, whereas Forge writes it above the value in the config file.
         */
        public Builder comment(String comment) { return this; }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(key);
            DoubleValue value = new DoubleValue(valuePath, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class DoubleValue {
        private final List<String> path;
        private final double defaultValue, min, max;
        private double value;

        private DoubleValue(List<String> path, double defaultValue, double min, double max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        /**
         * Before any load this gives the default, whereas Forge throws until the config is loaded.
         */
        public Double get() { return value; }
    }
}
