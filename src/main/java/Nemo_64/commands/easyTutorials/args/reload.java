/*
 * Reloads the plugin from a command. The config is re-read first so that LoadMessages picks up a
 * changed messages-file, then messages and tutorials are rebuilt between a start notice and an end
 * notice. Any exception, or a failed message load, yields false.
 */
package Nemo_64.commands.easyTutorials.args;

import Nemo_64.configuration.SetupTutorials;
import Nemo_64.configuration.messages.LoadMessages;
import Nemo_64.principal.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class reload {
	private Main main;
	
	public reload(Main main) {
		this.main = main;
	}
	
	public boolean start(CommandSender sender) {
		try {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.reload.start")));
			main.registerConfig();
			if(!new LoadMessages(main).start()) {
				return false;
			}
			new SetupTutorials(main).start();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.reload.end")));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
