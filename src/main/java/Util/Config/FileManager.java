package Util.Config;

import Main.BungeeReport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

/**
 * Writes the bundled config.yml into the plugin's data folder, unless one is already there, and
 * loads it into ConfigConfiguration, which the commands read their messages from.
 */
public class FileManager {

	BungeeReport plugin;

	public static Configuration ConfigConfiguration;

	public FileManager(BungeeReport plugin) {
		this.plugin = plugin;
	}

	public void setDefaultConfig() {
		File file = new File(plugin.getDataFolder(), "config.yml");
		try {
			if (!file.exists()) {
				plugin.getDataFolder().mkdirs();
				try (InputStream in = plugin.getResourceAsStream("config.yml")) {
					Files.copy(in, file.toPath());
				}
			}
			ConfigConfiguration = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
