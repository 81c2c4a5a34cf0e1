/*
 * Prepares the lang folder and loads the configured messages file into Main. start writes the
 * bundled english.yml and español.yml into the folder when they are absent. It then loads the file
 * named by messages-file, with bundled defaults attached, and hands both the File and the
 * configuration to Main. The no-argument methods work on the configured file, while the String
 * overloads work on a named bundled file. Both share the messages and messagesFile fields, so the
 * last call decides what those fields hold.
 */
package Nemo_64.configuration.messages;

import Nemo_64.principal.Main;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LoadMessages {
	private Main main;
	private FileConfiguration messages = null;
	private File messagesFile = null;
	private String messagesFileName;
	private String path;
	
	public LoadMessages(Main main) {
		this.main = main;
		path = main.getDataFolder().getPath() + "/lang";
		// Names without the extension get ".yml" appended, so "español" becomes "español.yml" and
		// matches the Spanish check in reloadMessages.
		messagesFileName = main.getConfig().getString("messages-file", "english.yml");
		if(!messagesFileName.toLowerCase().endsWith(".yml")) {
			messagesFileName = messagesFileName + ".yml";
		}
	}
	
	public boolean start() {
		try {
			File outFolder = new File(main.getDataFolder().getPath() + "/lang");
			if(!outFolder.exists()) {
				outFolder.mkdir();
			}
			File[] messagesFiles = outFolder.listFiles();
			// messagesFiles is the listing taken before any writes, so after the empty case the
			// two checks below fire again; registerMessages(String) then finds the files present
			// and does nothing.
			if(messagesFiles.length == 0) {
				registerMessages("english.yml");
				registerMessages("español.yml");
			}
			if(!hasFile(messagesFiles, "english.yml")) {
				registerMessages("english.yml");
			}
			if(!hasFile(messagesFiles, "español.yml")) {
				registerMessages("español.yml");
			}
			// Must run last: the registerMessages(String) calls leave messages holding the last
			// registered file, so it is cleared for registerMessages() to load the configured one.
			messages = null;
			registerMessages();
			main.setMessagesFile(messagesFile);
			main.setMessages(getMessages());
			return true;
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public FileConfiguration getMessages() {
		if (messages == null) {
			reloadMessages();
		}
		return messages;
	}

	public void reloadMessages() {
		if (messages == null) {
			messagesFile = new File(path, messagesFileName);
		}
		messages = YamlConfiguration.loadConfiguration(messagesFile);

		Reader defConfigStream;
		try {
			// Only the exact name "español.yml" gets Spanish defaults; any other configured file,
			// including a custom one, falls back to the English resource.
			defConfigStream = new InputStreamReader(messagesFileName.equals("español.yml") ? main.getResource("lang/español.yml") : main.getResource("lang/english.yml"), "UTF8");
			if (defConfigStream != null) {
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				messages.setDefaults(defConfig);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void saveMessages() {
		try {
			messages.save(messagesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void registerMessages() {
		messagesFile = new File(path, messagesFileName);
		if (!messagesFile.exists()) {
			// copyDefaults makes the save write the bundled defaults into the new file, so a
			// missing configured file is created from them.
			getMessages().options().copyDefaults(true);
			saveMessages();
		}
	}

	public void registerMessages(String messagesFileName) {
		messagesFile = new File(path, messagesFileName);
		if (!messagesFile.exists()) {
			getMessages(messagesFileName).options().copyDefaults(true);
			saveMessages(messagesFileName);
		}
	}
	
	public FileConfiguration getMessages(String messagesFileName) {
		reloadMessages(messagesFileName);
		return messages;
	}
	
	public void reloadMessages(String messagesFileName) {
		messagesFile = new File(path, messagesFileName);
		messages = YamlConfiguration.loadConfiguration(messagesFile);

		Reader defConfigStream;
		try {
			defConfigStream = new InputStreamReader(main.getResource("lang/" + messagesFileName), "UTF8");
			if (defConfigStream != null) {
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				messages.setDefaults(defConfig);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes to messagesFile as set by the preceding reloadMessages(String), not by this
	 * parameter.
	 */
	public void saveMessages(String messagesFileName) {
		try {
			messages.save(messagesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The match is exact and case-sensitive on the file name.
	 */
	private boolean hasFile(File[] files, String fileName) {
		for (File file : files) {
			if(file.getName().equals(fileName)) {
				return true;
			}
		}
		return false;
	}
}
