/*
 * Reformats chat from players in the shared list so their message sits between two lines of the
 * configured separator, in the configured colour.
 */
package net.caldenix.chathighlighter.listener;

import net.caldenix.chathighlighter.ChatHighlighter;
import net.caldenix.chathighlighter.config.ConfigMain;
import net.caldenix.chathighlighter.config.ConfigManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener {
    /**
     * HIGHEST runs after the lower priorities, so format changes made by their handlers are kept.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void on(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        if (ChatHighlighter.getInstance().getPlayers().contains(p.getName())) {
            ConfigMain config = ConfigManager.findConfig(ConfigMain.class);
            String space = config.getString(ConfigMain.SPACE);
            String messagePrefix = config.getString(ConfigMain.MESSAGE_PREFIX);
            // Example: format "<%1$s> %2$s", space "§8»", prefix "§b§l" and message "50% off" give
            // "§8»\n<%1$s> §b§l50%% off\n§8»".
            String format = e.getFormat().replace("%2$s", "");
            // The message is embedded in the format string, so '%' must be escaped
            e.setFormat(space + "\n" + format + messagePrefix + e.getMessage().replace("%", "%%") + "\n" + space);
        }
    }
}
