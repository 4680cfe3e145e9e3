/*
 * Wraps one YAML file in a directory, creates it with the subclass defaults when it is absent, and
 * caches values by key. Writes go through set, which updates the in-memory YAML, saves the whole
 * file and refreshes the cache.
 */
package net.caldenix.chathighlighter.config;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public abstract class AbstractConfig {

    private String path, child;
    private File file;
    private YamlConfiguration yamlConfiguration;
    private Map<String, Object> cache;

    public AbstractConfig(String path, String child) {
        this.path = path;
        this.child = child;
        this.cache = new HashMap<>();

        this.file = new File(path, child);

        this.yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        this.yamlConfiguration.options().copyDefaults(true);

        // Defaults are written only when the file is missing, so an existing file that lacks a key
        // stays without it and its getters see null.
        if (!file.exists()) {
            initConfig(yamlConfiguration);
            try {
                yamlConfiguration.save(file);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    public void clearCache() {
        this.cache.clear();
    }

    /**
     * Every call saves the whole file. A failed save is only printed, and the value still goes
     * into the cache.
     */
    public void set(String path, Object object) {
        yamlConfiguration.set(path, object);
        try {
            yamlConfiguration.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        cache.put(path, object);
    }
    protected abstract void initConfig(YamlConfiguration yamlConfiguration);

    /**
     * Absent keys are cached as null too, and clearCache leads to re-reading the in-memory YAML,
     * not the file.
     */
    public Object get(String path) {
        if (cache.containsKey(path)) return this.cache.get(path);
        final Object object = yamlConfiguration.get(path);
        cache.put(path, object);
        return object;
    }

    /**
     * A missing key becomes the text "null", and each '&' becomes '§', so "&8»" comes out as
     * "§8»".
     */
    public String getString(String path) {
        return String.valueOf(get(path)).replace("&", "§");
    }

    public YamlConfiguration getYamlConfiguration() {
        return yamlConfiguration;
    }

    public File getFile() {
        return file;
    }

    /**
     * These parse the text form, so a missing key gives false here but a NumberFormatException
     * from the numeric getters.
     */
    public boolean getBoolean(String path) {
        return Boolean.parseBoolean(getString(path));
    }

    public float getFloat(String path) {
        return Float.parseFloat(getString(path));
    }

    public long getLong(String path) {
        return Long.parseLong(getString(path));
    }

    public int getInt(String path) {
        return Integer.parseInt(getString(path));
    }

    /**
     * Reads straight from the YAML, skipping both the cache and the '&' translation.
     */
    public List getList(String path) {
        return getYamlConfiguration().getList(path);
    }
}
