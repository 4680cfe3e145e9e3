/*
 * Builds the three config objects into a static map keyed by their exact runtime class, which
 * findConfig reads from anywhere once a manager has been constructed.
 */
package net.caldenix.chathighlighter.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {

    public static String DEFAULT_PATH = "plugins//ChatHighlighter//";

    private static Map<Class<? extends AbstractConfig>, AbstractConfig> configs = new HashMap<>();

    public ConfigManager() {
        initConfigs();
    }

    /**
     * Returns null for any class that is not registered, including AbstractConfig itself, and for
     * every class before construction.
     */
    public static <T> T findConfig(Class<T> clazz) {
        return (T) configs.getOrDefault(clazz, null);
    }

    private void initConfigs() {
        initConfig(new ConfigMessages(ConfigManager.DEFAULT_PATH, "messages.yml"));
        initConfig(new ConfigMain(ConfigManager.DEFAULT_PATH, "config.yml"));
        initConfig(new ConfigPlayers(ConfigManager.DEFAULT_PATH, "players.yml"));
    }

    private void initConfig(AbstractConfig abstractConfig) {
        ConfigManager.configs.put(abstractConfig.getClass(), abstractConfig);
    }
}
