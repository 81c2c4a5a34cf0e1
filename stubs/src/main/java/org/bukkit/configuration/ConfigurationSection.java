package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Bukkit API's ConfigurationSection: values under dotted paths, nested sections,
 * and a value missing here read through from the defaults.
 */
public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<>();
	protected ConfigurationSection defaults;

	public Object get(String path) {
		Object value = getOwn(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public boolean contains(String path, boolean ignoreDefault) {
		return (ignoreDefault ? getOwn(path) : get(path)) != null;
	}

	/** The empty path is this section itself. */
	public ConfigurationSection getConfigurationSection(String path) {
		if (path.isEmpty()) {
			return this;
		}
		// A section found only in the defaults is returned as is; Bukkit makes a new one here
		// instead.
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** The keys of this section; with deep, those of the sections below too, as dotted paths. */
	public Set<String> getKeys(boolean deep) {
		// Only own keys; Bukkit also lists the defaults' keys when copyDefaults is set.
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			keys.add(entry.getKey());
			if (deep && entry.getValue() instanceof ConfigurationSection) {
				for (String key : ((ConfigurationSection) entry.getValue()).getKeys(true)) {
					keys.add(entry.getKey() + "." + key);
				}
			}
		}
		return keys;
	}

	/** Sets the value at path, making the sections on the way; null removes it. */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		ConfigurationSection section = parent(keys, true);
		if (value == null) {
			section.values.remove(keys[keys.length - 1]);
		} else if (value instanceof Map) {
			ConfigurationSection child = new ConfigurationSection();
			child.putAll((Map<?, ?>) value);
			section.values.put(keys[keys.length - 1], child);
		} else {
			section.values.put(keys[keys.length - 1], value);
		}
	}

	protected void putAll(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			set(String.valueOf(entry.getKey()), entry.getValue());
		}
	}

	/** This section's own values as plain nested maps. */
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return map;
	}

	private Object getOwn(String path) {
		String[] keys = path.split("\\.");
		ConfigurationSection section = parent(keys, false);
		return section == null ? null : section.values.get(keys[keys.length - 1]);
	}

	/** The section that holds the last key, its sections made on the way when create; else null when one is missing. */
	private ConfigurationSection parent(String[] keys, boolean create) {
		ConfigurationSection section = this;
		for (int i = 0; i < keys.length - 1 && section != null; i++) {
			Object next = section.values.get(keys[i]);
			if (create && !(next instanceof ConfigurationSection)) {
				next = new ConfigurationSection();
				section.values.put(keys[i], next);
			}
			section = next instanceof ConfigurationSection ? (ConfigurationSection) next : null;
		}
		return section;
	}
}
