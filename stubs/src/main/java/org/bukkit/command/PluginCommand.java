package org.bukkit.command;

/** Stand-in for the Bukkit API's PluginCommand: a plugin's command and the executor it is handed to. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
