// Stand-in for the Bukkit server API, not Bukkit itself: only what this plugin, the console and the tests call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    String getName();

    boolean hasPermission(String permission);
}
