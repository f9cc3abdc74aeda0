package me.dalvelin.mplaytime.files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The players' data in data.yml in the plugin's folder, kept by FileManager like config.yml. One
 * shared instance, created on the first call.
 */
public class DataFile {

	private static DataFile instance;

	public static DataFile getConfig() {
		if (instance == null) {
			instance = new DataFile();
		}
		return instance;
	}

	// Copy the bundled data.yml when there is none yet, then read it
	public void saveDefaultConfig() {
		FileManager.getInstance().createFile("data");
		reload();
	}

	// Read the file again from disk
	public void reload() {
		FileManager.getInstance().reloadConfig("data");
	}

	public FileConfiguration getData() {
		return FileManager.getInstance().getConfig("data");
	}

	public void save() {
		FileManager.getInstance().saveConfig("data");
	}
}
