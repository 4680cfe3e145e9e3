package net.caldenix.chathighlighter.listener;

import net.caldenix.chathighlighter.ChatHighlighter;
import net.caldenix.chathighlighter.config.ConfigMain;
import net.caldenix.chathighlighter.config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener {

    /**
     * HIGHEST lets this run after other listeners have set the format, so their format is wrapped
     * instead of replaced.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void on(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        // Only players who toggled highlighting on get the changed format.
        if (ChatHighlighter.getInstance().getPlayers().contains(player.getName())) {
            final ConfigMain configMain = ConfigManager.findConfig(ConfigMain.class);

            final String space = configMain.getString(ConfigMain.SPACE);
            final String messagePrefix = configMain.getString(ConfigMain.MESSAGE_PREFIX);
            String chatFormat = event.getFormat();
            // "%2$s" is the message placeholder; removing it keeps the sender part, e.g. "<%1$s>
            // %2$s" becomes "<%1$s> ".
            String format = chatFormat.replace("%2$s", "");
            Bukkit.broadcastMessage(chatFormat);
            Bukkit.broadcastMessage("------");
            Bukkit.broadcastMessage(format);
            Bukkit.broadcastMessage("------");
            // The message becomes part of the format string, so '%' must be escaped
            event.setFormat(space + "\n" + format + messagePrefix + event.getMessage().replace("%", "%%") + "\n" + space);
        }
    }
}
