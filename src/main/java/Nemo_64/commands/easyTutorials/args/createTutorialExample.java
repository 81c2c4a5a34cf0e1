package Nemo_64.commands.easyTutorials.args;

import Nemo_64.principal.Main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Writes the bundled example tutorial into the data folder's "tutorials" directory; an existing
 * one is left as it is.
 */
public class createTutorialExample {
	private Main main;
	
	public createTutorialExample(Main main) {
		this.main = main;
	}
	
	public boolean start(CommandSender sender) {
		try {
			// Checked first so the sender is told the file exists; saveResource with false would
			// keep the file without telling the sender anything.
			if(new File(main.getDataFolder(), "tutorials/example.yml").exists()) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.createTutorialExample.exists")));
			} else {
				main.saveResource("tutorials/example.yml", false);
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.createTutorialExample.created")));
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
