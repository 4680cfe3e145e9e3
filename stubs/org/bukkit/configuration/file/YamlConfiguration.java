// Stand-in for the Bukkit server API, not Bukkit itself: only what this plugin, the console and the tests call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * One YAML file's top-level keys; get and getList give back the stored objects themselves.
 */
public class YamlConfiguration {

    /**
     * Flat map: a dotted path stays one key here, where Bukkit splits it into nested sections.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Options options = new Options();

    /**
     * A missing file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        final YamlConfiguration configuration = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                final Map<String, Object> loaded = new Yaml().load(reader);
                if (loaded != null) configuration.values.putAll(loaded);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return configuration;
    }

    public Options options() {
        return options;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public Object get(String path) {
        return values.get(path);
    }

    public List<?> getList(String path) {
        final Object value = values.get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    /**
     * Creates missing folders and writes UTF-8.
     */
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        final DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(dumperOptions).dump(values, writer);
        }
    }

    public static class Options {

        /**
         * This stand-in keeps no defaults apart from the values, so there is nothing to copy.
         */
        public Options copyDefaults(boolean value) {
            return this;
        }
    }
}
