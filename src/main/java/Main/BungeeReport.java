/*
 * Starts the proxy plugin: it logs startup lines, has FileManager write the default config,
 * registers the four commands and then stores itself in the static plugin field. The report method
 * schedules a delayed removal of a sender from report's static report collection.
 */
package Main;

import Commands.ConnectionModerator;
import Commands.report;
import Commands.reportcheck;
import Commands.reportveritable;

import Util.Config.FileManager;
import Util.Config.PlayerUtil;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

public class BungeeReport extends Plugin {

	public static BungeeReport plugin;
	public static String prefix = "§7[§6Bungee§6Report§7] ";

	PluginManager pm = BungeeCord.getInstance().getPluginManager();
	public static CommandSender console = BungeeCord.getInstance().getConsole();

	public void onEnable() {
		System.out.println(prefix + "§aPlugin enabled");
		System.out.println(prefix + "§aversion 1.0");
		System.out.println(prefix + "§eCreated by Nightowl");
		FileManager fileManager = new FileManager(this);
		fileManager.setDefaultConfig();
		registerCommands();
		plugin = this;
	}

	/**
	 * Removes the sender from the report list after 60 seconds.
	 */
	public void report(CommandSender sender) {
		// The task runs once after the delay, not repeatedly, so each call schedules its own
		// separate removal.
		getProxy().getScheduler().schedule(this, new Runnable() {
			public void run() {
				report.report.remove(sender);
			}
		}, 60L, TimeUnit.SECONDS);
	}

	public void onDisable() {
		System.out.println(prefix + "§aPlugin disabled");
	}

	public void registerCommands() {
		// Each command is registered under the name passed to its constructor.
		pm.registerCommand(this, new report("report"));
		pm.registerCommand(this, new reportcheck("reportcheck"));
		pm.registerCommand(this, new reportveritable("reportveritable"));
		pm.registerCommand(this, new ConnectionModerator("connectionmoderator"));
	}

	/**
	 * Returns a new instance on each call, though its only shown method is static.
	 */
	public static PlayerUtil getPlayerUtil() {
		return new PlayerUtil();
	}

}
