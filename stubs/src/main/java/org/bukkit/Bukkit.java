package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Bukkit API's Bukkit class: the scheduler and a console sender that prints to
 * standard output.
 */
public final class Bukkit {
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final CommandSender console = System.out::println;

	private Bukkit() {
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}
}
