package me.dalvelin.mplaytime.utils;

/**
 * The sounds that config.yml may name. Each constant is the sound's name on older servers and
 * knows its name on newer ones.
 */
public enum Sound {
	LEVEL_UP("ENTITY_PLAYER_LEVELUP"),
	CLICK("UI_BUTTON_CLICK");

	private final String newName;

	Sound(String newName) {
		this.newName = newName;
	}

	// The sound as the running server names it
	public org.bukkit.Sound playSound() {
		try {
			return org.bukkit.Sound.valueOf(newName);
		} catch (IllegalArgumentException e) {
			return org.bukkit.Sound.valueOf(name());
		}
	}
}
