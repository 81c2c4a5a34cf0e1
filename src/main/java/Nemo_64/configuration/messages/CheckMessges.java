package Nemo_64.configuration.messages;

import Nemo_64.principal.Main;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CheckMessges {
	private Main main;
	
	public CheckMessges(Main main) {
		this.main = main;
	}
	
	public void start() {
		// Runs on the server thread, as do the commands that read and reload the shared messages
		// configuration.
		Bukkit.getScheduler().runTask(main, new Runnable() {
			
			@Override
			public void run() {
				// "español" and "español.yml" select the Spanish defaults, as in LoadMessages; any
				// other configured name is checked against the English bundle.
				String name = main.getConfig().getString("messages-file", "english.yml");
				String file = "lang/" + (name.equals("español.yml") || name.equals("español") ? "español.yml" : "english.yml");
				boolean update = false;
				FileConfiguration messages = main.getMessages();
				FileConfiguration defaultMessages = YamlConfiguration.loadConfiguration(new InputStreamReader(main.getResource(file), StandardCharsets.UTF_8));
				// getKeys(true) walks nested keys; sections are skipped so only leaf values are
				// copied in, leaving existing ones untouched.
				for (String key : defaultMessages.getConfigurationSection("").getKeys(true)) {
					if (!(defaultMessages.get(key) instanceof ConfigurationSection)) {
						if(!messages.contains(key, true)) {
							update = true;
							messages.set(key, defaultMessages.get(key));
						}
					}
				}
				// The file is written only when at least one missing key was added.
				if(update) {
					main.saveMessages();
				}
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]" + "&aThe messgaes has been checked"));
			}
		});
	}
}
