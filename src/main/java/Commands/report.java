/*
 * Handles the first step of reporting a player. It checks the named target, records the
 * sender-to-target pair, and shows the sender a chat menu whose entries run follow-up commands.
 * The Insults and Anti-Games entries run /reportveritable with that reason directly, while Cheats
 * opens a second menu through /reportcheck. The static report list is shared with reportveritable,
 * which is where senders are added to it, and any sender already on it is refused here with the
 * configured cooldown message.
 */
package Commands;

import Main.BungeeReport;

import Util.Config.FileManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class report extends Command {

	BungeeReport plugin;

	public report(String name) {
		super(name);
	}

	/**
	 * Maps each sender to the player they last opened the menu for; a later /report by the same
	 * sender overwrites the earlier entry.
	 */
	public static Map<CommandSender, ProxiedPlayer> Reported = new ConcurrentHashMap<>();
	public static HashMap<String, Long> cooldown = new HashMap<>();
	/**
	 * Senders blocked from reporting, read here and filled in reportveritable; the synchronized
	 * wrapper makes each contains or add call lock the list.
	 */
	public static List<CommandSender> report = Collections.synchronizedList(new ArrayList<>());

	@SuppressWarnings("deprecation")
	@Override
	public void execute(CommandSender sender, String[] args) {
		if (args.length < 1) {
			sender.sendMessage(BungeeReport.prefix + "§aDo §e/report <Player>");
		} else {
			// This is checked before the player lookup, so a blocked sender gets only the cooldown
			// message, even for an unknown name.
			if (report.contains(sender)) {
				sender.sendMessage(BungeeReport.prefix + ChatColor.translateAlternateColorCodes('&', FileManager.ConfigConfiguration.getString("Messages.Cooldown")));
				return;
			}

			String playername = args[0];
			ProxiedPlayer target = BungeeCord.getInstance().getPlayer(playername);
			if (target == null) {
				sender.sendMessage(BungeeReport.prefix + ChatColor.translateAlternateColorCodes('&', FileManager.ConfigConfiguration.getString("Messages.CannotReportThisPlayer")));
				return;
			}
			// Names compare case-insensitively, so a player named "Steve" who types "/report
			// STEVE" is still refused.
			if (target.getName().equalsIgnoreCase(sender.getName())) {
				sender.sendMessage(BungeeReport.prefix + ChatColor.translateAlternateColorCodes('&', FileManager.ConfigConfiguration.getString("Messages.Report.CannotReportSelf")));
				return;
			}

			Reported.put(sender, target);
			sender.sendMessage("§6-----------------------------------------------------");
			sender.sendMessage("§f§l                        Plaintes                     ");
			sender.sendMessage("§6Why do you want to report §e" + target.getName() + " §6?      ");
			sender.sendMessage("");
			String insultsText = "§b> §eInsults";
			TextComponent insults = new TextComponent(ChatColor.translateAlternateColorCodes('&', insultsText));
			// The command is built from target.getName() rather than the typed argument, so the
			// follow-up carries the name as the proxy reports it.
			insults.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Insults"));
			insults.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: insults").create()));
			sender.sendMessage(insults);

			sender.sendMessage("");
			String cheatsText = "§b> §eCheats";
			TextComponent cheats = new TextComponent(ChatColor.translateAlternateColorCodes('&', cheatsText));
			// Unlike the other entries, this one opens the cheat submenu; the trailing "cheats"
			// word becomes args[1] there, and reportcheck does not read it.
			cheats.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportcheck " + target.getName() + " cheats"));
			cheats.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: cheats").create()));
			sender.sendMessage(cheats);
			sender.sendMessage("");
			String antiGamesText = "§b> §eAnti-Games";
			TextComponent antiGames = new TextComponent(ChatColor.translateAlternateColorCodes('&', antiGamesText));
			antiGames.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Anti-Games"));
			antiGames.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: anti-games").create()));
			sender.sendMessage(antiGames);
			sender.sendMessage("§6-----------------------------------------------------");
		}
	}
}
