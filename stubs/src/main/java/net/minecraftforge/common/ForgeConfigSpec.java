// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec: typed config values with defaults, ranges and comments, backed by night-config.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> levelComments;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> levelComments) {
        this.values = values;
        this.levelComments = levelComments;
        values.forEach(v -> v.spec = this);
    }

    /** Takes a loaded config, corrects missing or invalid values (saving the file if any changed) and uses it. */
    public void setConfig(CommentedConfig config) {
        this.childConfig = config;
        if (correct(config) > 0) save();
    }

    public int correct(CommentedConfig config) {
        int fixed = 0;
        for (ConfigValue<?> v : values) {
            Object raw = config.get(v.path);
            Object good = v.fixer.apply(raw);
            if (!Objects.equals(raw, good)) {
                config.set(v.path, good);
                fixed++;
            }
            if (v.comment != null && !v.comment.equals(config.getComment(v.path))) config.setComment(v.path, v.comment);
            v.cached = null;
        }
        levelComments.forEach((path, comment) -> {
            if (config.contains(path)) config.setComment(path, comment);
        });
        return fixed;
    }

    public void save() {
        // With no config set this does nothing, whereas Forge fails its null check.
        if (childConfig instanceof FileConfig file) file.save();
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            if (comment != null) levelComments.put(List.copyOf(currentPath), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            // Popping an empty path fails with an index error; Forge's pop(count) throws
            // IllegalArgumentException naming the path.
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> path(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            return full;
        }

        private static UnaryOperator<Object> fixer(Object def, Predicate<Object> valid) {
            return raw -> raw != null && valid.test(raw) ? raw : def;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(path(path), () -> defaultValue, comment, fixer(defaultValue, validator)));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue, comment, fixer(defaultValue, o -> o instanceof Boolean)));
        }

        private static UnaryOperator<Object> range(Number def, Number min, Number max, Class<?> cls) {
            return raw -> {
                if (!(raw instanceof Number n)) return def;
                double d = n.doubleValue();
                Number v = d < min.doubleValue() ? min : d > max.doubleValue() ? max : n;
                if (cls == Integer.class) return v.intValue();
                return v.doubleValue();
            };
        }

        private String rangeComment(Object min, Object max) {
            // The range line always reads min ~ max; Forge writes "> min" or "< max" when an int
            // bound is Integer.MAX_VALUE or Integer.MIN_VALUE.
            return (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, rangeComment(min, max), range(defaultValue, min, max, Integer.class)));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, rangeComment(min, max), range(defaultValue, min, max, Double.class)));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return define(path, defaultValue, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new ArrayList<>(values), new LinkedHashMap<>(levelComments));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private final String comment;
        private final UnaryOperator<Object> fixer;
        private ForgeConfigSpec spec;
        private T cached;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, String comment, UnaryOperator<Object> fixer) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.comment = comment;
            this.fixer = fixer;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            if (spec == null || spec.childConfig == null) return getDefault();
            // The fixer runs on every uncached read, so an out-of-range stored value comes back
            // clamped; Forge's read returns the stored value or the default unchecked.
            if (cached == null) cached = (T) fixer.apply(spec.childConfig.get(path));
            return cached;
        }

        public T getDefault() {
            return defaultSupplier.get();
        }

        public void set(T value) {
            if (spec == null || spec.childConfig == null) throw new IllegalStateException("Config not loaded: " + path);
            spec.childConfig.set(path, value);
            cached = null;
        }

        public void save() {
            if (spec != null) spec.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def, String comment, UnaryOperator<Object> fixer) {
            super(path, () -> def, comment, fixer);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, String comment, UnaryOperator<Object> fixer) {
            super(path, () -> def, comment, fixer);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, String comment, UnaryOperator<Object> fixer) {
            super(path, () -> def, comment, fixer);
        }
    }
}
