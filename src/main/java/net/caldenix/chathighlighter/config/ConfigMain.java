/*
 * Holds the config.yml keys for the admin permission node and the highlight decoration, with
 * defaults written only when the file is first created.
 */
package net.caldenix.chathighlighter.config;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigMain extends AbstractConfig {

    /**
     * These values are YAML paths, not the settings themselves.
     */
    public static String ADMIN_PERMISSION = "admin_permission";
    public static String SPACE = "space";
    public static String MESSAGE_PREFIX = "message_prefix";

    public ConfigMain(String path, String child) {
        super(path, child);
    }

    @Override
    protected void initConfig(YamlConfiguration yamlConfiguration) {
        yamlConfiguration.set(ADMIN_PERMISSION, "chathighlighter.admin");
        yamlConfiguration.set(SPACE, "&8»");
        yamlConfiguration.set(MESSAGE_PREFIX, "&b&l");
    }
}
