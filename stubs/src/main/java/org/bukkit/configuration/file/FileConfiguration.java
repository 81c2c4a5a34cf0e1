package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Stand-in for the Bukkit API's FileConfiguration: a configuration with defaults that is saved to
 * a UTF-8 file. With copyDefaults, saving first copies in each default value that is missing.
 */
public abstract class FileConfiguration extends ConfigurationSection {
	private final Options options = new Options();

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return options;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) {
			for (String key : defaults.getKeys(true)) {
				if (!(defaults.get(key) instanceof ConfigurationSection) && !contains(key, true)) {
					set(key, defaults.get(key));
				}
			}
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
	}

	public abstract String saveToString();

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}
}
