/*
 * Dispatches the plugin's main command. onCommand checks the base permission, then picks a
 * subcommand from the first argument and runs the matching handler from the args package or the
 * UpdateChecker, each behind its own permission node. All feedback text comes from the messages
 * configuration held by Main, with '&' colour codes translated. Handlers report failure by
 * returning false, which is turned into the generic error message here.
 */
package Nemo_64.commands.easyTutorials;

import Nemo_64.commands.easyTutorials.args.createTutorialExample;
import Nemo_64.commands.easyTutorials.args.info;
import Nemo_64.commands.easyTutorials.args.reload;
import Nemo_64.commands.easyTutorials.args.reloadTutorials;
import Nemo_64.configuration.UpdateChecker;
import Nemo_64.principal.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EasyTutorials implements CommandExecutor {

	private Main main;
	
	public EasyTutorials(Main main) {
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!hasPermission(sender, "easyTutorials.comands.easyTutorials")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getMessages().getString("commands.not-enough-pemissions")));
			return false;
		}else if(args.length == 0) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getMessages().getString("commands.easyTutorials.sintax")));
			return false;
		} else {
			// Lower-casing makes the match case-insensitive, so "reloadTutorials" and
			// "RELOADTUTORIALS" both reach the "reloadtutorials" case; arguments after the first
			// are ignored.
			switch (args[0].toLowerCase()) {
			case "reload":
				// A sender lacking a subcommand's node gets no message at all, unlike the base
				// permission check above.
				if(hasPermission(sender, "easyTutorials.comands.easyTutorials.reload")) {
					if(!new reload(main).start(sender)) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getMessages().getString("commands.something-went-wornd")));
					}
				}
				break;
			case "reloadtutorials":
				if(hasPermission(sender, "easyTutorials.comands.easyTutorials.reloadTutorials")) {
					if(!new reloadTutorials(main).start(sender)) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getMessages().getString("commands.something-went-wornd")));
					}
				}
				break;
			case "createtutorialexample":
				if(hasPermission(sender, "easyTutorials.comands.easyTutorials.createTutorialExample")) {
					if(!new createTutorialExample(main).start(sender)) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getMessages().getString("commands.something-went-wornd")));
					}
				}
				break;
			case "checkupdate":
				if(hasPermission(sender, "easyTutorials.comands.easyTutorials.checkUpdate")) {
					new UpdateChecker(main).checkForUpdates(sender);
				}
				break;
			case "info":
				if(hasPermission(sender, "easyTutorials.comands.easyTutorials.info")) {
					if(!new info(main).start(sender)) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getMessages().getString("commands.something-went-wornd")));
					}
				}
				break;
			default:
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getMessages().getString("commands.easyTutorials.sintax")));
				break;
			}
			return false;
		}
	}
	
	/**
	 * Console and other non-player senders pass every check, and operators pass without holding
	 * the node; only other players are tested against perm.
	 */
	private boolean hasPermission(CommandSender sender, String perm) {
		if(!(sender instanceof Player)) {
			return true;
		}
		Player player = (Player)sender;
		if(player.isOp()) {
			return true;
		}
		if(player.hasPermission(perm)) {
			return true;
		}
		return false;
	}
}
