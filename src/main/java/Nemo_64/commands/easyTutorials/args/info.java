package Nemo_64.commands.easyTutorials.args;

import Nemo_64.configuration.UpdateChecker;
import Nemo_64.principal.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Sends the plugin's version, author, page and the names of the loaded tutorials.
 */
public class info {
	private Main main;
	
	public info(Main main) {
		this.main = main;
	}
	
	public boolean start(CommandSender sender) {
		try {
			// Each message key under "commands.easyTutorials.info" holds its value as %key%.
			String[][] lines = {
					{"version", main.getDescription().getVersion()},
					{"author", String.join(", ", main.getDescription().getAuthors())},
					{"page", new UpdateChecker(main).getResourceUrl()},
					{"tutorials", String.join(", ", main.getTutorials().keySet())}};
			for (String[] line : lines) {
				// A message that getString gives as null makes replace throw, so start returns
				// false after the earlier lines were already sent.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.info." + line[0]).replace("%" + line[0] + "%", line[1])));
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
