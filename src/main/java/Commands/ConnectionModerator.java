package Commands;

import Main.BungeeReport;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Run by a click on the moderators' broadcast of reportveritable: sends the moderator to the server
 * of the reported player.
 */
public class ConnectionModerator extends Command {

	public ConnectionModerator(String name) {
		super(name);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void execute(CommandSender sender, String[] args) {
		if (args.length < 1) {
			sender.sendMessage(BungeeReport.prefix + "§aDo §e/connectionmoderator <Server>");
			return;
		}
		ServerInfo server = BungeeCord.getInstance().getServerInfo(args[0]);
		if (server == null) {
			sender.sendMessage(BungeeReport.prefix + "§cUnknown server §e" + args[0]);
			return;
		}
		((ProxiedPlayer) sender).connect(server);
	}
}
