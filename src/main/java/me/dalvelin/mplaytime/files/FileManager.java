package me.dalvelin.mplaytime.files;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.dalvelin.mplaytime.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	public static FileManager instance; 
	File configFile;
	// Each file's configuration, loaded once and shared by every caller.
	Map<File, FileConfiguration> configs = new HashMap<>();

	/**
	 * Lazily creates the single shared instance on the first call.
	 */
	public static FileManager getInstance() {
		if(instance == null) { 
			instance = new FileManager();
		}
		return instance;
	}

	public void createFolder(String folder) {
		// Stores the folder in the configFile field, which createFile and createOtherFile also
		// overwrite.
		configFile = new File(Main.getInstance().getDataFolder() + File.separator + folder);
		if (!configFile.exists()) { 
			configFile.mkdirs();
		}
	}

	// Get the config from the folder
	public FileConfiguration getConfig(String folder, String file) {
		File configFile = new File(Main.getInstance().getDataFolder() + File.separator + folder, file + ".yml");
		// Reads the file from disk on the first call only; edits made outside show up after
		// reloadConfig. A missing file gives an empty configuration rather than an exception.
		return configs.computeIfAbsent(configFile, YamlConfiguration::loadConfiguration);
	}

	// Get the config from the main folder
	public FileConfiguration getConfig(String file) {
		File configFile = new File(Main.getInstance().getDataFolder(), file + ".yml");  
		return configs.computeIfAbsent(configFile, YamlConfiguration::loadConfiguration);
	}
	
	// Reload the config from the folder
	public void reloadConfig(String folder, String file) {
		try {
			File configFile = new File(Main.getInstance().getDataFolder() + File.separator + folder, file + ".yml"); 
			FileConfiguration config = getConfig(folder, file);   
			config.load(configFile); 
		}catch (Exception e) {
			e.printStackTrace(); 
		}
	}

	// Reload the config from the main folder
	public void reloadConfig(String file) {
		try {
			File configFile = new File(Main.getInstance().getDataFolder(), file + ".yml"); 
			FileConfiguration config = getConfig(file);  
			config.load(configFile); 
		}catch (Exception e) {
			e.printStackTrace(); 
		}
	}

	// Save the config from the main folder
	public void saveConfig(String file) { 
		try {
			File configFile = new File(Main.getInstance().getDataFolder(), file + ".yml");  
			FileConfiguration config = getConfig(file);  
			config.save(configFile);
		}catch (Exception e) {
			e.printStackTrace(); 
		}
	}
	
	// Create a file inside of a main folder
	public void createFile(String folder, String file) {  
		try {
			// Files on disk are joined with File.separator, but jar resource paths always use "/".
			configFile = new File(Main.getInstance().getDataFolder() + File.separator + folder);
			File mainFile = new File(configFile, file + ".yml");
			if (!mainFile.exists()) { 
				// Copies the bundled default without replacing an existing file. If the jar has no
				// such resource, this throws, and the catch skips the folder and empty-file steps.
				Main.getInstance().saveResource(folder + "/" + file + ".yml", false);
				configFile.mkdirs(); 
				// Does nothing when saveResource has already written the file.
				mainFile.createNewFile(); 
			}  
		}catch(Exception e) {
			e.printStackTrace(); 
		}  
	}
 
	// Create a file inside of the base folder
	public void createFile(String file) {  
		try {
			File mainFile = new File(Main.getInstance().getDataFolder(), file + ".yml");
			if (!mainFile.exists()) {  
				Main.getInstance().saveResource(file + ".yml", false);
				mainFile.createNewFile();  
			}  
		}catch(Exception e) {
			e.printStackTrace(); 
		}
	}
	
	// Create a file inside of a main folder
	public void createOtherFile(String folder, String file) {  
		try {
			configFile = new File(Main.getInstance().getDataFolder() + File.separator + folder);
			// Unlike createFile, the name is used as given, with no ".yml" added.
			File mainFile = new File(configFile, file);
			if (!mainFile.exists()) { 
				Main.getInstance().saveResource(folder + "/" + file, false);
				configFile.mkdirs(); 
				mainFile.createNewFile();
			}  
		}catch(Exception e) {
			e.printStackTrace(); 
		}  
	}
 
	// Create a file inside of the base folder
	public void createOtherFile(String file) {  
		try {
			File mainFile = new File(Main.getInstance().getDataFolder(), file); 
			if (!mainFile.exists()) {
				Main.getInstance().saveResource(file, false); 
				// Creates whichever folder configFile was last set to by another method, not the
				// base folder.
				configFile.mkdirs(); 
				mainFile.createNewFile(); 
			}  
		}catch(Exception e) {
			e.printStackTrace(); 
		}
	}
}
