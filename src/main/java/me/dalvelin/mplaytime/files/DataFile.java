package me.dalvelin.mplaytime.files;

import java.io.File;
import java.io.IOException;

import me.dalvelin.mplaytime.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The players' data in data.yml in the plugin's folder. One shared instance, created on the first
 * call.
 */
public class DataFile {

	private static DataFile instance;
	private FileConfiguration data;

	public static DataFile getConfig() {
		if (instance == null) {
			instance = new DataFile();
		}
		return instance;
	}

	private File getFile() {
		return new File(Main.getInstance().getDataFolder(), "data.yml");
	}

	// Copy the bundled data.yml when there is none yet, then read it
	public void saveDefaultConfig() {
		FileManager.getInstance().createFile("data");
		reload();
	}

	// Read the file again from disk
	public void reload() {
		data = YamlConfiguration.loadConfiguration(getFile());
	}

	public FileConfiguration getData() {
		return data;
	}

	public void save() throws IOException {
		data.save(getFile());
	}
}
