/*
 * Completes a report. After the same checks as /report, it builds a reason from the remaining
 * arguments and puts the sender on the shared report list. It then calls the plugin's
 * report(sender), confirms to the sender, and broadcasts one line to every online player holding
 * the bungeereport.moderator permission.
 */
package Commands;

import Main.BungeeReport;

import Util.Config.FileManager;

import java.util.HashMap;
import java.util.Iterator;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class reportveritable extends Command {

	BungeeReport plugin;

	public reportveritable(String name) {
		super(name);
	}

	public static HashMap<String, Long> cooldown = new HashMap<>();

	@SuppressWarnings("deprecation")
	@Override
	public void execute(CommandSender sender, String[] args) {
		// At least a name and one reason word are required; anything shorter falls through to the
		// usage message.
		if (args.length >= 2) {
			if (report.report.contains(sender)) {
				sender.sendMessage(BungeeReport.prefix + ChatColor.translateAlternateColorCodes('&', FileManager.ConfigConfiguration.getString("Messages.Cooldown")));
				return;
			}

			String playername = args[0];
			ProxiedPlayer target = BungeeCord.getInstance().getPlayer(playername);
			if (target == null) {
				sender.sendMessage(BungeeReport.prefix + ChatColor.translateAlternateColorCodes('&', FileManager.ConfigConfiguration.getString("Messages.CannotReportThisPlayer")));
				return;
			}
			if (target.getName().equalsIgnoreCase(sender.getName())) {
				sender.sendMessage(BungeeReport.prefix + ChatColor.translateAlternateColorCodes('&', FileManager.ConfigConfiguration.getString("Messages.Report.CannotReportSelf")));
				return;
			}

			String reason = "";
			// Joins args[1] onward with a space after each word, so "Steve Fast-Bow" gives the
			// reason "Fast-Bow ", keeping the trailing space.
			for (int argCo = 1; argCo <= args.length - 1; argCo++) {
				reason = reason + args[argCo] + " ";
			}

			/* Start Cooldown */

			report.report.add(sender);

			BungeeReport.plugin.report(sender);
			sender.sendMessage(BungeeReport.prefix + ChatColor.translateAlternateColorCodes('&', FileManager.ConfigConfiguration.getString("Messages.Report.Reporter")));
			reportPlayer(target, sender, reason);

			return;
		}
		sender.sendMessage(BungeeReport.prefix + "§aFaites §e/reportveritable <Joueur> <raison>");
	}

	/* Send the first broadcast line to every moderator */

	@SuppressWarnings("deprecation")
	public void reportPlayer(ProxiedPlayer reported, CommandSender by, String reason) {
		for (ProxiedPlayer all : BungeeCord.getInstance().getPlayers()) {
			if (all.hasPermission("bungeereport.moderator")) {
				// The broadcast list is re-read from the configuration for each moderator, and
				// only its first entry is used; an empty list makes next() throw
				// NoSuchElementException.
				Iterator<String> broadcastLines = FileManager.ConfigConfiguration.getStringList("Messages.Report.Broadcast").iterator();
				String line = broadcastLines.next();
				// Color codes are translated before the placeholders are replaced, so an '&'
				// inside a player name or reason stays literal text.
				line = ChatColor.translateAlternateColorCodes('&', line).replace("[Reported]", reported.getName()).replace("[By]", by.getName()).replace("[Reason]", reason).replace("[Server]", reported.getServer().getInfo().getName());
				TextComponent broadcast = new TextComponent(BungeeReport.prefix + line);
				// Clicking runs /connectionmoderator with the server the reported player is on at
				// broadcast time.
				broadcast.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/connectionmoderator " + reported.getServer().getInfo().getName()));
				broadcast.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Teleport to: §e" + reported.getName()).create()));
				all.sendMessage(broadcast);
			}
		}
	}
}
