package org.bukkit.command;

/** Stand-in for the Bukkit API's CommandSender: whoever a command's answers are sent to. */
public interface CommandSender {
	/**
	 * Only sendMessage here; Bukkit's CommandSender also has hasPermission and isOp.
	 */
	void sendMessage(String message);
}
