// Stand-in for the Bukkit server API, not Bukkit itself: only what this plugin, the console and the tests call.
package org.bukkit.event;

/**
 * In the order handlers are called: HIGHEST runs after the lower ones.
 */
public enum EventPriority {
    /**
     * Bukkit adds MONITOR after HIGHEST.
     */
    LOWEST, LOW, NORMAL, HIGH, HIGHEST
}
