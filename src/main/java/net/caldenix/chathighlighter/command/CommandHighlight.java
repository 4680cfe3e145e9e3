/*
 * Toggles chat highlighting for the player who runs the command by adding or removing their name
 * in the plugin's shared player list, which the chat listener checks on every message. The
 * permission check comes first, using the admin_permission key of config.yml, and each reply is
 * the global prefix followed by a messages.yml text.
 */
package net.caldenix.chathighlighter.command;

import java.util.List;

import net.caldenix.chathighlighter.ChatHighlighter;
import net.caldenix.chathighlighter.config.ConfigMain;
import net.caldenix.chathighlighter.config.ConfigManager;
import net.caldenix.chathighlighter.config.ConfigMessages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHighlight implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Non-player senders get no reply, and returning true keeps Bukkit from showing the usage
        // text.
        if (!(commandSender instanceof Player)) return true;

        Player player = (Player) commandSender;
        String name = player.getName();

        List<String> players = ChatHighlighter.getInstance().getPlayers();

        final ConfigMain configMain = ConfigManager.findConfig(ConfigMain.class);
        final ConfigMessages configMessages = ConfigManager.findConfig(ConfigMessages.class);

        if (!player.hasPermission(configMain.getString(ConfigMain.ADMIN_PERMISSION))) {
            player.sendMessage(ChatHighlighter.PREFIX + configMessages.getString(ConfigMessages.NO_PERMS));
        } else if (players.contains(name)) {
            // Names are matched as exact, case-sensitive strings, so running the command a second
            // time switches highlighting off.
            player.sendMessage(ChatHighlighter.PREFIX + configMessages.getString(ConfigMessages.DISABLED));

            players.remove(name);
        } else {
            player.sendMessage(ChatHighlighter.PREFIX + configMessages.getString(ConfigMessages.ENABLED));
            if (!players.contains(name))
                players.add(name);
        }

        return true;
    }
}
