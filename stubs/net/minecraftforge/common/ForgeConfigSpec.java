// Stand-in for Forge.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private Config config = Config.inMemory();

    public void setConfig(Config config) { this.config = config; }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        /**
         * The text is dropped here; Forge writes it above the entry in the file.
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

        public BooleanValue define(String name, boolean defaultValue) {
            return define(new BooleanValue(), name, defaultValue);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            // min and max are ignored, so a file value outside them comes back unchanged; Forge
            // replaces such values with the default.
            return define(new DoubleValue(), name, defaultValue);
        }

        private <T, V extends ConfigValue<T>> V define(V value, String name, T defaultValue) {
            value.spec = spec;
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.defaultValue = defaultValue;
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        ForgeConfigSpec spec;
        List<String> path;
        T defaultValue;

        /** The file's value (a TOML number read as a double), else the default. */
        @SuppressWarnings("unchecked")
        public T get() {
            Object value = spec.config.get(path);
            return value == null ? defaultValue : (T) (value instanceof Number number ? number.doubleValue() : value);
        }

        public void set(T value) { spec.config.set(path, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}
