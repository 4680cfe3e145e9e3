package net.caldenix.chathighlighter;

import java.util.Collections;
import java.util.List;

import net.caldenix.chathighlighter.command.CommandHighlight;
import net.caldenix.chathighlighter.config.ConfigManager;
import net.caldenix.chathighlighter.config.ConfigMessages;
import net.caldenix.chathighlighter.config.ConfigPlayers;
import net.caldenix.chathighlighter.listener.AsyncPlayerChatListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit plugin that lets players toggle chat highlighting; toggled names live in memory and are
 * merged into players.yml on shutdown.
 */
public class ChatHighlighter extends JavaPlugin {

    public static String PREFIX = "";

    private static ChatHighlighter instance;

    private ConfigManager configManager;

    private List<String> players;

    @Override
    public void onEnable() {
        initPlugin();
    }

    @Override
    public void onDisable() {
        // Names already stored are kept and only missing in-memory ones are appended, so names
        // removed by the command this session are dropped from the file too: the list is the one
        // players.yml's configuration holds.
        final ConfigPlayers configPlayers = ConfigManager.findConfig(ConfigPlayers.class);

        final List<String> list = configPlayers.getList(ConfigPlayers.PLAYERS);

        players.forEach(player -> {
            if (!list.contains(player)) {
                list.add(player);
            }
        });

        // The merged list is saved to players.yml here.
        configPlayers.set(ConfigPlayers.PLAYERS, list);
    }

    private void initPlugin() {
        // Set before the configs load so static lookups through getInstance work once enabling
        // continues.
        instance = this;
        configManager = new ConfigManager();

        // This list is the one the command and chat listener read and change, synchronized as chat
        // arrives off the main thread; nothing is written to disk until shutdown.
        players = Collections.synchronizedList(ConfigManager.findConfig(ConfigPlayers.class).getList(ConfigPlayers.PLAYERS));

        // Read once at enable, so editing the prefix in messages.yml needs a restart to show.
        PREFIX = ConfigManager.findConfig(ConfigMessages.class).getString(ConfigMessages.PREFIX);

        registerListeners();
        registerCommands();
    }

    private void registerCommands() {
        getCommand("highlight").setExecutor(new CommandHighlight());
    }

    private void registerListeners() {
        final PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new AsyncPlayerChatListener(), this);
    }

    public static ChatHighlighter getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public List<String> getPlayers() {
        return players;
    }
}
