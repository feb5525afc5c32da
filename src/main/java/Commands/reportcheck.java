/*
 * Shows the second-level cheat menu reached from the Cheats entry of /report. It resolves the
 * named online player, then sends a header and one clickable line per cheat type. Clicking a line
 * runs /reportveritable with the target's name and that cheat as the reason, so the actual report,
 * the cooldown check and the self-report check all happen in that command. Execute reads and
 * writes no state of its own.
 */
package Commands;

import Main.BungeeReport;

import Util.Config.FileManager;

import java.util.HashMap;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class reportcheck extends Command {

	BungeeReport plugin;

	public reportcheck(String name) {
		super(name);
	}

	public static HashMap<String, Long> cooldown = new HashMap<>();

	@SuppressWarnings("deprecation")
	@Override
	public void execute(CommandSender sender, String[] args) {
		// Only one argument is needed, so the menu's "/reportcheck <name> cheats" passes this
		// check; any words after the name are ignored.
		if (args.length < 1) {
			sender.sendMessage(BungeeReport.prefix + "§aDo §e/reportcheck <Player>");
			return;
		}
		String playername = args[0];
		ProxiedPlayer target = BungeeCord.getInstance().getPlayer(playername);
		// getPlayer finds only players connected to the proxy, so an offline name ends here with
		// the configured refusal.
		if (target == null) {
			sender.sendMessage(BungeeReport.prefix + ChatColor.translateAlternateColorCodes('&', FileManager.ConfigConfiguration.getString("Messages.CannotReportThisPlayer")));
			return;
		}

		sender.sendMessage("§6-----------------------------------------------------");
		sender.sendMessage("§f§l                   Cheats                     ");
		sender.sendMessage("§6What cheat uses §e" + target.getName() + " §6?      ");
		sender.sendMessage("");

		/* Forcefield */

		String forcefieldText = "§b> §eForcefield-KillAura";
		// The literal already carries § codes, so the '&' translation leaves it unchanged; an '&'
		// added to this text later would be converted.
		TextComponent forcefield = new TextComponent(ChatColor.translateAlternateColorCodes('&', forcefieldText));
		// The reason after the name is a single word, so reportveritable rebuilds it as
		// "Forcefield-KillAura " with one trailing space.
		forcefield.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Forcefield-KillAura"));
		forcefield.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: forcefield-killaura").create()));
		// Each entry is sent as a separate message, so every cheat appears on its own chat line,
		// in the order sent.
		sender.sendMessage(forcefield);

		/* Fly */

		String flyText = "§b> §eFly-HighJump";
		TextComponent fly = new TextComponent(ChatColor.translateAlternateColorCodes('&', flyText));
		fly.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Fly-HighJump"));
		// The hover text is only shown to the sender; the reason actually recorded is the word in
		// the click command.
		fly.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Fly-HighJump").create()));
		sender.sendMessage(fly);

		/* Fast Regen */

		String fastRegenText = "§b> §eFast-Regen";
		TextComponent fastRegen = new TextComponent(ChatColor.translateAlternateColorCodes('&', fastRegenText));
		fastRegen.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Fast-Regen"));
		fastRegen.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Fast-Regen").create()));
		sender.sendMessage(fastRegen);

		/* Fast Bow*/

		String fastBowText = "§b> §eFast-Bow";
		TextComponent fastBow = new TextComponent(ChatColor.translateAlternateColorCodes('&', fastBowText));
		fastBow.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Fast-Bow"));
		fastBow.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Fast-Bow").create()));
		sender.sendMessage(fastBow);

		/* Jesus */

		String jesusText = "§b> §eJesus";
		TextComponent jesus = new TextComponent(ChatColor.translateAlternateColorCodes('&', jesusText));
		jesus.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Jesus"));
		jesus.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Jesus").create()));
		sender.sendMessage(jesus);

		/* Criticals */

		String criticalsText = "§b> §eCriticals";
		TextComponent criticals = new TextComponent(ChatColor.translateAlternateColorCodes('&', criticalsText));
		criticals.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Criticals"));
		criticals.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Criticals").create()));
		sender.sendMessage(criticals);

		/* SpeedHack */

		String speedHackText = "§b> §eSpeedHack";
		TextComponent speedHack = new TextComponent(ChatColor.translateAlternateColorCodes('&', speedHackText));
		// Hyphenated or joined words keep each reason to one argument after the name.
		speedHack.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " SpeedHack"));
		speedHack.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: SpeedHack").create()));
		sender.sendMessage(speedHack);

		/* other cheats */

		String otherCheatsText = "§b> §aOther cheats...";
		TextComponent otherCheats = new TextComponent(ChatColor.translateAlternateColorCodes('&', otherCheatsText));
		// This reason has two words, so reportveritable receives the args [name, "Autres",
		// "cheats..."] and joins them into "Autres cheats... "; the button label differs from this
		// value.
		otherCheats.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Autres cheats..."));
		otherCheats.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Autres cheats...").create()));
		sender.sendMessage(otherCheats);

		// This closing rule matches the header, so the menu reads as one block.
		sender.sendMessage("§6-----------------------------------------------------");
	}
}
