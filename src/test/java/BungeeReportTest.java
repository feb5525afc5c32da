import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.md_5.bungee.api.plugin.Plugin;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each feature of the plug-in, played by players in one proxy. The cooldown list is static, so each test
 * has players of its own.
 */
class BungeeReportTest extends StandInProxy {

	/**
	 * The refusal a player gets when they report again before the cooldown that /reportveritable
	 * starts has run out.
	 */
	static final String COOLDOWN = PREFIX + "§cYou have already reported a player, wait a minute.";
	static final String NOT_ONLINE = PREFIX + "§cThis player is not online.";
	static final String SELF = PREFIX + "§cYou cannot report yourself.";

	/**
	 * The plug-in is looked up by the name it registers with, so the tests can read the resource
	 * bundled in its jar and reach its class loader.
	 */
	static Plugin plugin() {
		return proxy.getPluginManager().getPlugin("BungeeReport");
	}

	@BeforeAll
	static void startProxy() throws Exception {
		// null writes no config.yml, so enabling has to copy the default one out of the jar.
		start(null);
	}

	@Test
	void enablingWritesDefaultConfigAndRegistersCommands() throws Exception {
		// The console stream holds everything printed, so the three banner lines must appear in
		// this order, each ending in a newline.
		assertTrue(console.toString(StandardCharsets.UTF_8).contains(PREFIX + "§aPlugin enabled\n" + PREFIX + "§aversion 1.0\n" + PREFIX + "§eCreated by Nightowl\n"));
		// The written file must match the jar's resource exactly, which shows it was copied rather
		// than rebuilt from loaded values.
		assertEquals(new String(plugin().getResourceAsStream("config.yml").readAllBytes(), StandardCharsets.UTF_8), Files.readString(plugins.resolve("BungeeReport/config.yml")));
		// The names are sorted so the check does not depend on the order in which the plugin
		// manager keeps its commands.
		assertEquals(List.of("connectionmoderator", "report", "reportcheck", "reportveritable"), proxy.getPluginManager().getCommands().stream().map(Map.Entry::getKey).sorted().collect(Collectors.toList()));
		proxy.console("join Newcomer lobby");
		assertEquals(List.of("[Newcomer] " + PREFIX + "§aDo §e/report <Player>"), as("Newcomer", "/report"));
	}

	@Test
	void reportOpensReasonMenuWithTargetsSpelling() {
		proxy.console("join Reporter lobby");
		proxy.console("join Target pvp");
		// The name is typed as tARGET, but the menu shows Target as joined, so the lookup ignores
		// case and the shown name comes from the online player.
		List<String> menu = as("Reporter", "/report tARGET");
		assertTrue(menu.contains("[Reporter] §6Why do you want to report §eTarget §6?      "));
		// Only the cheats reason leads to a second menu, through /reportcheck; the other two
		// reasons file the report at once.
		assertEquals(List.of("/reportveritable Target Insults", "/reportcheck Target cheats", "/reportveritable Target Anti-Games"), clicks(menu));
	}

	@Test
	void reportRefusesMissingUnknownAndSelf() {
		proxy.console("join Lonely lobby");
		assertEquals(List.of("[Lonely] " + PREFIX + "§aDo §e/report <Player>"), as("Lonely", "/report"));
		assertEquals(List.of("[Lonely] " + NOT_ONLINE), as("Lonely", "/report Nobody"));
		// LONELY is still the sender, so the self check ignores case too.
		assertEquals(List.of("[Lonely] " + SELF), as("Lonely", "/report LONELY"));
	}

	@Test
	void reportcheckOpensCheatMenuOrRefusesMissingAndUnknown() {
		proxy.console("join Checker lobby");
		proxy.console("join Suspect pvp");
		List<String> expected = new ArrayList<>();
		// The cheat menu must offer these eight reasons in this order; the last one holds a space,
		// so its command has three words after the slash.
		for (String cheat : List.of("Forcefield-KillAura", "Fly-HighJump", "Fast-Regen", "Fast-Bow", "Jesus", "Criticals", "SpeedHack", "Autres cheats...")) {
			expected.add("/reportveritable Suspect " + cheat);
		}
		assertEquals(expected, clicks(as("Checker", "/reportcheck suspect cheats")));
		assertEquals(List.of("[Checker] " + PREFIX + "§aDo §e/reportcheck <Player>"), as("Checker", "/reportcheck"));
		assertEquals(List.of("[Checker] " + NOT_ONLINE), as("Checker", "/reportcheck Nobody cheats"));
	}

	@Test
	void reportveritableFilesReportBroadcastsToModeratorsAndStartsCooldown() {
		proxy.console("join Filer lobby");
		proxy.console("join Cheater pvp");
		// Only Watcher holds the moderator permission; Bystander, who holds none, must get
		// nothing.
		proxy.console("join Watcher lobby bungeereport.moderator");
		proxy.console("join Bystander lobby");
		// Counting Watcher's earlier lines keeps anything sent before the report out of the
		// comparison.
		int watched = received("Watcher").size();
		// The reason spans two words, so everything after the player's name is taken as the
		// reason.
		assertEquals(List.of("[Filer] " + PREFIX + "§aYour report has been sent to the moderators."), as("Filer", "/reportveritable cheater Autres cheats..."));
		// The broadcast names the reported player's server and carries a click that runs
		// /connectionmoderator for that server.
		assertEquals(List.of("[Watcher] §f" + PREFIX + "§eCheater §7was reported by §eFiler §7for §cAutres cheats... §7on §bpvp (click: /connectionmoderator pvp)"), since("Watcher", watched));
		assertEquals(List.of(), received("Bystander"));
		// The cooldown blocks /report as well as /reportveritable.
		assertEquals(List.of("[Filer] " + COOLDOWN), as("Filer", "/report Cheater"));
		assertEquals(List.of("[Filer] " + COOLDOWN), as("Filer", "/reportveritable Cheater Jesus"));
	}

	@Test
	void reportveritableRefusesMissingReasonUnknownAndSelf() {
		proxy.console("join Hasty lobby");
		// With only the player's name given, the plug-in answers with its own usage line, which is
		// in French.
		assertEquals(List.of("[Hasty] " + PREFIX + "§aFaites §e/reportveritable <Joueur> <raison>"), as("Hasty", "/reportveritable Hasty"));
		assertEquals(List.of("[Hasty] " + NOT_ONLINE), as("Hasty", "/reportveritable Nobody Jesus"));
		assertEquals(List.of("[Hasty] " + SELF), as("Hasty", "/reportveritable hasty Jesus"));
	}

	@Test
	void cooldownEndsAfterSixtySeconds() throws Exception {
		proxy.console("join Patient lobby");
		proxy.console("join Rusher pvp");
		as("Patient", "/reportveritable Rusher SpeedHack");
		long filed = System.currentTimeMillis();
		// At 55 seconds after filing, the cooldown must still hold.
		Thread.sleep(55_000);
		assertEquals(List.of("[Patient] " + COOLDOWN), as("Patient", "/report Rusher"));
		// The wait is measured from when the report was filed, so it ends 61 seconds after filing
		// however long the first check took; the cooldown thus lies between 55 and 61 seconds.
		Thread.sleep(filed + 61_000 - System.currentTimeMillis());
		assertTrue(as("Patient", "/report Rusher").contains("[Patient] §6Why do you want to report §eRusher §6?      "));
	}

	@Test
	void connectionmoderatorSendsModeratorToReportedPlayersServer() {
		proxy.console("join Accuser lobby");
		proxy.console("join Accused arena");
		proxy.console("join Guard lobby bungeereport.moderator");
		int before = received("Guard").size();
		as("Accuser", "/reportveritable Accused Fast-Bow");
		// The moderator runs the command from the broadcast's click, here /connectionmoderator
		// arena.
		as("Guard", clicks(since("Guard", before)).get(0));
		assertEquals("arena", proxy.getPlayer("Guard").getServer().getInfo().getName());
		assertEquals(List.of("[Guard] " + PREFIX + "§cUnknown server §enowhere"), as("Guard", "/connectionmoderator nowhere"));
		assertEquals(List.of("[Guard] " + PREFIX + "§aDo §e/connectionmoderator <Server>"), as("Guard", "/connectionmoderator"));
		// Neither refused command moves the moderator, so he is still on arena.
		assertEquals("arena", proxy.getPlayer("Guard").getServer().getInfo().getName());
	}

	@Test
	void getUUIDGivesOfflineUUID() throws Exception {
		// The class is loaded through the plug-in's own class loader and called by reflection, so
		// the test reaches the same class the running plug-in uses.
		Class<?> playerUtil = plugin().getClass().getClassLoader().loadClass("Util.Config.PlayerUtil");
		assertEquals("b50ad385-829d-3141-a216-7e7d7539ba7f", playerUtil.getMethod("getUUID", String.class).invoke(null, "Notch"));
	}
}
