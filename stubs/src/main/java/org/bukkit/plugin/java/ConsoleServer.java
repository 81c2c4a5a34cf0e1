package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for a Bukkit server (not a Bukkit API class): loads one plugin as a server would, with
 * its data folder at plugins/NAME, and hands it the commands typed at its console.
 * Usage: java -cp STAND_IN_CLASSPATH org.bukkit.plugin.java.ConsoleServer PLUGIN.jar
 */
public class ConsoleServer {
	private final JavaPlugin plugin;

	/** Reads plugin.yml from the loader, creates its main class and enables it, in folder. */
	public ConsoleServer(ClassLoader loader, File folder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	/** Hands a command line to the executor of its first word's command. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		// The result is ignored; a Bukkit server would send the command's usage on false.
		command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Runs in the current folder until "stop" or the end of standard input. */
	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ConsoleServer.class.getClassLoader());
		ConsoleServer server = new ConsoleServer(loader, new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equalsIgnoreCase("stop")) {
			if (!line.isBlank()) {
				server.dispatch(Bukkit.getConsoleSender(), line);
			}
		}
		server.stop();
	}
}
