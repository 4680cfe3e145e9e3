// Stand-in for the Bukkit server API, not Bukkit itself: only what this plugin, the console and the tests call.
package org.bukkit.plugin;

public interface Plugin {

    void onEnable();

    void onDisable();
}
