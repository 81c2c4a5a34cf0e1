package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API's Player: a sender with operator status and permissions. */
public interface Player extends CommandSender {
	boolean isOp();

	boolean hasPermission(String permission);
}
