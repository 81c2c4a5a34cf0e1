/*
 * Rebuilds the tutorial map from disk on each call and swaps it into Main in one step. Main's
 * onEnable and the reloadTutorials argument both call it, and a failure prints the stack trace and
 * returns false.
 */
package Nemo_64.configuration;

import Nemo_64.principal.Main;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads every ".yml" file of the data folder's "tutorials" directory into Main, keyed by its name
 * without ".yml".
 */
public class SetupTutorials {
	private Main main;
	
	public SetupTutorials(Main main) {
		this.main = main;
	}
	
	public boolean start() {
		try {
			File folder = new File(main.getDataFolder(), "tutorials");
			if(!folder.exists()) {
				// Making the folder first lets listFiles return an empty array on a first start;
				// zero tutorials are then reported.
				folder.mkdirs();
			}
			// A TreeMap keeps the names sorted, so the info argument lists them alphabetically.
			Map<String, FileConfiguration> tutorials = new TreeMap<String, FileConfiguration>();
			for (File file : folder.listFiles()) {
				if(file.getName().endsWith(".yml")) {
					// Dropping four characters strips ".yml", so "example.yml" becomes "example";
					// endsWith is case-sensitive, so ".YML" files are skipped.
					tutorials.put(file.getName().substring(0, file.getName().length() - 4), YamlConfiguration.loadConfiguration(file));
				}
			}
			// The map is complete before Main gets it, so an exception midway leaves the previous
			// tutorials loaded.
			main.setTutorials(tutorials);
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]" + "&a" + tutorials.size() + " tutorials have been loaded"));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
