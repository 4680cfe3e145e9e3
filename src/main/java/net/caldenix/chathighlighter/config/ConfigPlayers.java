/*
 * Holds the players.yml list of names with highlighting on, seeded as an empty list so the first
 * read finds a list rather than nothing.
 */
package net.caldenix.chathighlighter.config;

import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigPlayers extends AbstractConfig {

    public static String PLAYERS = "players";
    public ConfigPlayers(String path, String child) {
        super(path, child);
    }

    @Override
    protected void initConfig(YamlConfiguration yamlConfiguration) {
        yamlConfiguration.set(PLAYERS, new ArrayList<>());
    }
}
