package org.bukkit;

import java.util.regex.Pattern;

/** Stand-in for the Bukkit API's ChatColor: the colour the plugin uses and the code translation. */
public enum ChatColor {
	/**
	 * Only RED, unlike Bukkit's full colour set.
	 */
	RED('c');

	private static final String SIGN = "\u00a7";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return SIGN + code;
	}

	/** Replaces altColorChar by the colour sign wherever a colour or format code follows it. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
				.matcher(text).replaceAll(match -> SIGN + match.group(1).toLowerCase());
	}
}
