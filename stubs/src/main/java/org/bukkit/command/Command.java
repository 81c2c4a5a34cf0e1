package org.bukkit.command;

/** Stand-in for the Bukkit API's Command: a command named in plugin.yml. */
public class Command {
}
