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

/**
 * Second menu, reached from the Cheats option of /report. Each line runs /reportveritable with the
 * target name followed by the cheat as the reason.
 */
public class reportcheck extends Command {

	BungeeReport plugin;

	public reportcheck(String name) {
		super(name);
	}

	public static HashMap<String, Long> cooldown = new HashMap<>();

	@SuppressWarnings("deprecation")
	@Override
	public void execute(CommandSender sender, String[] args) {
		// Expects the target name first, as sent by the /report click event. The second argument
		// ("cheats") is not read here.
		if (args.length < 1) {
			sender.sendMessage(BungeeReport.prefix + "§aDo §e/reportcheck <Player>");
			return;
		}
		String playername = args[0];
		// The target is resolved when this command runs. The clickable commands below therefore
		// use the online player's own getName() spelling, not the typed argument.
		ProxiedPlayer target = BungeeCord.getInstance().getPlayer(playername);
		if (target == null) {
			sender.sendMessage(BungeeReport.prefix + ChatColor.translateAlternateColorCodes('&', FileManager.ConfigConfiguration.getString("Messages.CannotReportThisPlayer")));
			return;
		}

		sender.sendMessage("§6-----------------------------------------------------");
		sender.sendMessage("§f§l                   Cheats                     ");
		sender.sendMessage("§6What cheat uses §e" + target.getName() + " §6?      ");
		sender.sendMessage("");

		/* Forcefield */

		String component = "§b> §eForcefield-KillAura";
		// The text uses § codes, not '&', so this translation leaves it unchanged. It only takes
		// effect if the literal switches to '&' codes.
		component = ChatColor.translateAlternateColorCodes('&', component);
		TextComponent ablehnen = new TextComponent(component);
		// Everything after the name becomes the reason. reportveritable splits it on spaces and
		// rejoins it, so "Forcefield-KillAura" arrives as "Forcefield-KillAura " with a trailing
		// space.
		ablehnen.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Forcefield-KillAura"));
		ablehnen.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: forcefield-killaura").create()));
		sender.sendMessage(ablehnen);

		/* Fly */

		String component1 = "§b> §eFly-HighJump";
		component1 = ChatColor.translateAlternateColorCodes('&', component1);
		TextComponent ablehnen1 = new TextComponent(component1);
		ablehnen1.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Fly-HighJump"));
		ablehnen1.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Fly-HighJump").create()));
		sender.sendMessage(ablehnen1);

		/* Fast Regen */

		String component11 = "§b> §eFast-Regen";
		component11 = ChatColor.translateAlternateColorCodes('&', component11);
		TextComponent ablehnen11 = new TextComponent(component11);
		ablehnen11.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Fast-Regen"));
		ablehnen11.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Fast-Regen").create()));
		sender.sendMessage(ablehnen11);

		/* Fast Bow*/

		String component111 = "§b> §eFast-Bow";
		component111 = ChatColor.translateAlternateColorCodes('&', component111);
		TextComponent ablehnen111 = new TextComponent(component111);
		ablehnen111.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Fast-Bow"));
		ablehnen111.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Fast-Bow").create()));
		sender.sendMessage(ablehnen111);

		/* Jesus */

		String component1111 = "§b> §eJesus";
		component1111 = ChatColor.translateAlternateColorCodes('&', component1111);
		TextComponent ablehnen1111 = new TextComponent(component1111);
		ablehnen1111.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Jesus"));
		ablehnen1111.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Jesus").create()));
		sender.sendMessage(ablehnen1111);

		/* Criticals */

		String component11111 = "§b> §eCriticals";
		component11111 = ChatColor.translateAlternateColorCodes('&', component11111);
		TextComponent ablehnen11111 = new TextComponent(component11111);
		ablehnen11111.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Criticals"));
		ablehnen11111.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Criticals").create()));
		sender.sendMessage(ablehnen11111);

		/* SpeedHack */

		String component111111 = "§b> §eSpeedHack";
		component111111 = ChatColor.translateAlternateColorCodes('&', component111111);
		TextComponent ablehnen111111 = new TextComponent(component111111);
		ablehnen111111.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " SpeedHack"));
		ablehnen111111.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: SpeedHack").create()));
		sender.sendMessage(ablehnen111111);

		/* other cheats */

		String component1111111 = "§b> §aOther cheats...";
		component1111111 = ChatColor.translateAlternateColorCodes('&', component1111111);
		TextComponent ablehnen1111111 = new TextComponent(component1111111);
		// This reason is two words. It arrives as the arguments "Autres" and "cheats...", which
		// reportveritable rejoins as "Autres cheats... ".
		ablehnen1111111.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reportveritable " + target.getName() + " Autres cheats..."));
		ablehnen1111111.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6Reason for complaint: Autres cheats...").create()));
		sender.sendMessage(ablehnen1111111);

		sender.sendMessage("§6-----------------------------------------------------");
	}
}
