// Stand-in for a Bukkit server's console, not a server: it loads the plugin that plugin.yml names, in the
// working folder, and turns each input line into what a player or the console typed.
package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Input lines are "NAME TEXT", or "/COMMAND ARGS" typed at the console; players named in the arguments
 * are operators and hold every permission, the others none.
 */
public class Console {

    public static void main(String[] args) throws Exception {
        final Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        final PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.enablePlugin(plugin);

        final List<String> operators = Arrays.asList(args);
        final Map<String, Player> players = new HashMap<>();
        final CommandSender console = message -> System.out.println("[CONSOLE] " + message);
        final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            CommandSender sender = console;
            String text = line;
            if (!line.startsWith("/")) {
                final String[] parts = line.split(" ", 2);
                if (parts.length < 2) continue;
                sender = players.computeIfAbsent(parts[0], name -> new ConsolePlayer(name, operators.contains(name)));
                text = parts[1];
            }
            if (text.startsWith("/")) {
                final String[] words = text.substring(1).split(" ");
                final PluginCommand command = plugin.getCommand(words[0]);
                if (command == null) sender.sendMessage("Unknown command.");
                else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            } else {
                final AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
                // The chat event is fired on the reading thread just before the line is printed,
                // whereas Bukkit usually fires AsyncPlayerChatEvent off the main thread.
                pluginManager.callEvent(event);
                System.out.println(String.format(event.getFormat(), ((Player) sender).getName(), event.getMessage()));
            }
        }
        pluginManager.disablePlugin(plugin);
    }

    private static final class ConsolePlayer implements Player {

        private final String name;
        private final boolean operator;

        private ConsolePlayer(String name, boolean operator) {
            this.name = name;
            this.operator = operator;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String permission) {
            return operator;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }
    }
}
