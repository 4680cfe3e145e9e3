/*
 * Holds the messages.yml keys and their default texts, which are written only when the file does
 * not yet exist.
 */
package net.caldenix.chathighlighter.config;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigMessages extends AbstractConfig {

    public static String PREFIX = "prefix",
                         NO_PERMS = "no_perms",
                         ENABLED = "enabled",
                         DISABLED = "disabled";

    public ConfigMessages(String path, String child) {
        super(path, child);
    }

    @Override
    protected void initConfig(YamlConfiguration yamlConfiguration) {
        // The default mixes '&' and '§' codes, and getString converts the '&' ones so both end up
        // as colour codes. The plugin reads this prefix once at enable.
        yamlConfiguration.set(PREFIX, "&8» §6§lChatHighlighter &8| &7");
        yamlConfiguration.set(NO_PERMS, "&cYou don't have permissions to execute this command.");
        yamlConfiguration.set(ENABLED, "&7You have enabled chat-highlighting.");
        yamlConfiguration.set(DISABLED, "&cYou have disabled chat-highlighting.");
    }
}
