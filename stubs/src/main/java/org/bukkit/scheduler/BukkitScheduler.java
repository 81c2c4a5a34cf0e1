package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's scheduler. A task runs at once, on the calling thread, so it
 * has ended when the call returns.
 */
public class BukkitScheduler {
	/**
	 * Bukkit would run it on the next server tick instead.
	 */
	public void runTask(JavaPlugin plugin, Runnable task) {
		task.run();
	}
}
