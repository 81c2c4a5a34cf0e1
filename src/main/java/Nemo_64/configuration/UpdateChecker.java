/*
 * Compares the running plugin version with the first line returned by an update endpoint and
 * reports the result to the console, a player or any command sender. The endpoint is the
 * configured update-url followed by projectID, built once in the constructor. Each check fetches
 * it again, stores the answer in newVersion and, when an update string was passed in, replaces it
 * with that. A differing version picks its message from the last character of the version through
 * getMessage. Failures of any kind are caught and turned into a fixed red notice or a null result.
 */
package Nemo_64.configuration;

import Nemo_64.principal.Main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UpdateChecker {

    /**
     * project mirrors projectID and only feeds getResourceUrl.
     */
    private int project;
    private int projectID = 71195;
    private String newVersion;
    private URL checkURL;
    private Main main;
    private String update;

    public UpdateChecker(Main main) {
        this.main = main;
        this.project = projectID;
        this.newVersion = main.getDescription().getVersion();
        this.update = null;
        // If the URL cannot be built, checkURL stays null, so every later check fails inside
        // readVersion and ends in its catch branch.
        try {
            this.checkURL = new URL(main.getConfig().getString("update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + projectID);
        } catch (MalformedURLException e) {
        }
    }
    
    /**
     * A non-null update overrides the fetched version in every check; the endpoint is still read
     * first, so an unreachable endpoint fails the check even with an override.
     */
    public UpdateChecker(Main main, String update) {
        this.main = main;
        this.project = projectID;
        this.newVersion = main.getDescription().getVersion();
        this.update = update;
        try {
            this.checkURL = new URL(main.getConfig().getString("update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + projectID);
        } catch (MalformedURLException e) {
        }
    }

	public String getResourceUrl() {
        return "https://spigotmc.org/resources/" + project;
    }

    /**
     * Reads the first line that checkURL answers, closing the stream; the waits are bounded, so a
     * slow or silent endpoint cannot hold the server thread.
     */
    private String readVersion() throws IOException {
        URLConnection con = checkURL.openConnection();
        con.setConnectTimeout(5000);
        con.setReadTimeout(5000);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
            return reader.readLine();
        }
    }

    public boolean checkForUpdates() {
        try {
            this.newVersion = readVersion();
            if(update != null) {
            	newVersion = update;
            }
            if (!main.getDescription().getVersion().equals(newVersion)) {
            	// Example: "1.4b" gives "b", which selects the bug-fix message, and %version% is
            	// replaced by "1.4b". A null answer throws at length() and an empty one throws in
            	// substring, so both land in the catch.
            	String last = newVersion.substring(newVersion.length() - 1, newVersion.length());
            	Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]" + getMessage(last).replaceAll("%version%", newVersion)));
                return true;
            } else {
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]" + main.getMessages().getString("commands.easyTutorials.checkUpdate.plugin-updated")));
            }
        } catch (Exception ex) {
        	Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]") + ChatColor.RED + "Could not proceed update-checking!");
        }
        return false;
    }

    /**
     * Returns the differing version string, or null both when the versions match and when the
     * fetch fails, so callers cannot tell those two cases apart.
     */
    public String isNewVarsionAvilable() {
        try {
            this.newVersion = readVersion();
            if(update != null) {
            	newVersion = update;
            }
            if (!main.getDescription().getVersion().equals(newVersion)) {
            	return newVersion;
            } else {
            	return null;
            }
        } catch (Exception ex) {
        }
        return null;
    }
    
    /**
     * Java picks this overload when the argument's static type is Player; a CommandSender-typed
     * argument, as from the command executor, goes to the overload below.
     */
    public boolean checkForUpdates(Player player) {
        try {
            this.newVersion = readVersion();
            if(update != null) {
            	newVersion = update;
            }
            if (!main.getDescription().getVersion().equals(newVersion)) {
            	String last = newVersion.substring(newVersion.length() - 1, newVersion.length());
            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]" + getMessage(last).replaceAll("%version%", newVersion)));
                return true;
            } else {
            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]" + main.getMessages().getString("commands.easyTutorials.checkUpdate.plugin-updated")));
            }
        } catch (Exception ex) {
        	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]") + ChatColor.RED + "Could not proceed update-checking!");
        }
        return false;
    }
    
    public boolean checkForUpdates(CommandSender sender) {
        try {
            this.newVersion = readVersion();
            if(update != null) {
            	newVersion = update;
            }
            if (!main.getDescription().getVersion().equals(newVersion)) {
            	String last = newVersion.substring(newVersion.length() - 1, newVersion.length());
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]" + getMessage(last).replaceAll("%version%", newVersion)));
                return true;
            } else {
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]" + main.getMessages().getString("commands.easyTutorials.checkUpdate.plugin-updated")));
            }
        } catch (Exception ex) {
        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]") + ChatColor.RED + "Could not proceed update-checking!");
        }
        return false;
    }
    
    /**
     * Only the exact single-character suffixes "n", "c", "b" and "f" select specific messages; a
     * digit or any other character falls back to the generic new-update text.
     */
    public String getMessage(String last) {
    	String message = "";
		switch (last) {
		case "n":
			message = main.getMessages().getString("commands.checkUpdate.content-adding-update");
			break;
		case "c":
			message = main.getMessages().getString("commands.checkUpdate.bug-fix-content-adding-update");
			break;
		case "b":
			message = main.getMessages().getString("commands.checkUpdate.bug-fix-update");
			break;
		case "f":
			message = main.getMessages().getString("commands.checkUpdate.big-update");
			break;
		default:
			message = main.getMessages().getString("commands.checkUpdate.new-update");
			break;
		}
    	return message;
    }
}
