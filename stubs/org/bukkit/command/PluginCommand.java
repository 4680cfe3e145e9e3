// Stand-in for the Bukkit server API, not Bukkit itself: only what this plugin, the console and the tests call.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Runs the executor; when it returns false the sender is shown the usage from plugin.yml.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        final boolean handled = executor.onCommand(sender, this, label, args);
        // Sent raw, unlike Bukkit's <command> label substitution.
        if (!handled) sender.sendMessage(usage);
        return handled;
    }
}
