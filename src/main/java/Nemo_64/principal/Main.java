package Nemo_64.principal;

import Nemo_64.commands.easyTutorials.EasyTutorials;
import Nemo_64.configuration.SetupTutorials;
import Nemo_64.configuration.UpdateChecker;
import Nemo_64.configuration.messages.CheckMessges;
import Nemo_64.configuration.messages.LoadMessages;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: loads the config, the messages and the tutorials, then registers the
 * easyTutorials command.
 */
public class Main extends JavaPlugin {
	private FileConfiguration messages;
	private File messagesFile;
	/**
	 * Starts empty, so getTutorials gives an empty map rather than null until SetupTutorials has
	 * replaced it.
	 */
	private Map<String, FileConfiguration> tutorials = new TreeMap<String, FileConfiguration>();
	
	@Override
	public void onEnable() {
		// The command's answers come from the messages, so they load before the command is
		// registered.
		registerConfig();
		new LoadMessages(this).start();
		new CheckMessges(this).start();
		new SetupTutorials(this).start();
		getCommand("easyTutorials").setExecutor(new EasyTutorials(this));
		new UpdateChecker(this).checkForUpdates();
	}
	
	/**
	 * Writes the bundled config.yml into the data folder when it is missing, then reads it from disk.
	 */
	public void registerConfig() {
		// Checked first so an edited config.yml is never overwritten; reloadConfig then reads
		// whatever is on disk.
		if(!new File(getDataFolder(), "config.yml").exists()) {
			saveResource("config.yml", false);
		}
		reloadConfig();
	}
	
	public FileConfiguration getMessages() {
		return messages;
	}
	
	public void setMessages(FileConfiguration messages) {
		this.messages = messages;
	}
	
	public void setMessagesFile(File messagesFile) {
		this.messagesFile = messagesFile;
	}
	
	public void saveMessages() {
		try {
			// A failed write is only printed; callers learn nothing of it.
			messages.save(messagesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** The loaded tutorials, by file name without ".yml". */
	public Map<String, FileConfiguration> getTutorials() {
		return tutorials;
	}
	
	public void setTutorials(Map<String, FileConfiguration> tutorials) {
		this.tutorials = tutorials;
	}
}
