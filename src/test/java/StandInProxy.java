import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.BungeeCord;

/**
 * Starts the stand-in proxy on the built plug-in jar, which it loads as the proxy does, and plays
 * console lines as players would. A JVM holds one proxy, so each test class starts its own.
 */
abstract class StandInProxy {

	static final String PREFIX = "§7[§6Bungee§6Report§7] ";
	static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	static Path plugins;
	static BungeeCord proxy;

	/** Puts the built jar, and config.yml when it is not null, into a new plugins folder, and starts the proxy there. */
	static void start(String config) throws Exception {
		plugins = Files.createTempDirectory("plugins");
		Files.copy(Paths.get(System.getProperty("plugin.jar")), plugins.resolve("BungeeReport-1.0.jar"));
		if (config != null) {
			Files.createDirectories(plugins.resolve("BungeeReport"));
			Files.writeString(plugins.resolve("BungeeReport/config.yml"), config);
		}
		System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
		proxy = new BungeeCord(plugins.toFile());
	}

	/** What the player is sent in answer to a command, typed or clicked. */
	static List<String> as(String player, String command) {
		int before = received(player).size();
		proxy.console(player + " " + command);
		return since(player, before);
	}

	/** The lines the player was sent after the first ones, as many as given. */
	static List<String> since(String player, int before) {
		List<String> lines = received(player);
		return new ArrayList<>(lines.subList(before, lines.size()));
	}

	static List<String> received(String player) {
		return proxy.received.getOrDefault(player, Collections.emptyList());
	}

	static List<String> clicks(List<String> lines) {
		return lines.stream().filter(line -> line.contains(" (click: ")).map(line -> line.replaceAll(".* \\(click: (.*)\\)", "$1")).collect(Collectors.toList());
	}
}
