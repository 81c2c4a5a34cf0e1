/*
 * Answers the reloadTutorials argument for one sender: it sends the start message, has
 * SetupTutorials reread the tutorials folder, then sends the end message.
 */
package Nemo_64.commands.easyTutorials.args;

import Nemo_64.configuration.SetupTutorials;
import Nemo_64.principal.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Reloads the tutorials alone, reporting start and end to the sender.
 */
public class reloadTutorials {
	private Main main;
	
	public reloadTutorials(Main main) {
		this.main = main;
	}
	
	public boolean start(CommandSender sender) {
		try {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.reloadTutorials.start")));
			// A failed load returns false before the end message, so the sender sees only the
			// start line while Main keeps its earlier tutorials.
			if(!new SetupTutorials(main).start()) {
				return false;
			}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.reloadTutorials.end")));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
