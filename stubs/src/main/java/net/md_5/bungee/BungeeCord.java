/*
 * Stand-in for the BungeeCord proxy, which no registry serves. It is not a proxy: nobody connects
 * over the network. It loads plug-ins with the real API's PluginManager, as the proxy does, and its
 * console joins players on servers and types their commands. What a player is sent is printed and
 * kept. Members the plug-in and the API's PluginManager do not call throw.
 */
package net.md_5.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer {

	private final File pluginsFolder;
	private final Logger logger = Logger.getLogger("BungeeCord");
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Only schedule(plugin, task, delay, unit) works here, on one thread; the proxy's own
	 * scheduler also runs the other TaskScheduler methods, which throw in this stub.
	 */
	private final TaskScheduler scheduler = object(TaskScheduler.class, "scheduler", Map.of("schedule", args -> {
		executor.schedule((Runnable) args[1], (Long) args[2], (TimeUnit) args[3]);
		return null;
	}));
	/**
	 * Always false here, where the proxy reads this setting from its configuration.
	 */
	private final ProxyConfig config = object(ProxyConfig.class, "config", Map.of("isLogCommands", args -> false));
	private final CommandSender console = object(CommandSender.class, "CONSOLE", Map.of("sendMessage", args -> print("CONSOLE", args[0])));
	/** Online players by their name in lower case. */
	private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
	private final Map<String, ServerInfo> servers = new HashMap<>();
	/** Every line each sender was sent, by name, as printed. */
	public final Map<String, List<String>> received = new HashMap<>();
	private final PluginManager pluginManager;

	/** Loads and enables the plug-ins in that folder. */
	public BungeeCord(File pluginsFolder) {
		ProxyServer.setInstance(this);
		this.pluginsFolder = pluginsFolder;
		pluginManager = new PluginManager(this);
		pluginManager.detectPlugins(pluginsFolder);
		pluginManager.loadPlugins();
		pluginManager.enablePlugins();
	}

	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}

	public static void main(String[] args) throws IOException {
		File folder = new File("plugins");
		folder.mkdirs();
		BungeeCord proxy = new BungeeCord(folder);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("end"); line = in.readLine()) {
			proxy.console(line);
		}
		proxy.stop();
	}

	/** Runs one console line: "join <player> <server> [permission ...]" or "<player> /<command> [args...]". */
	public void console(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join") && words.length >= 3) {
			ProxiedPlayer player = player(words[1], Arrays.asList(words).subList(3, words.length));
			players.put(words[1].toLowerCase(Locale.ROOT), player);
			player.connect(servers.computeIfAbsent(words[2], name -> object(ServerInfo.class, name, Map.of())));
		} else if (words.length >= 2 && words[1].startsWith("/") && getPlayer(words[0]) != null) {
			String command = String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1);
			if (!pluginManager.dispatchCommand(getPlayer(words[0]), command)) {
				System.out.println("Unknown command: /" + command);
			}
		} else if (!line.isBlank()) {
			System.out.println("Type: join <player> <server> [permission ...], <online player> /<command> [args...], or end");
		}
	}

	/**
	 * A player here only prints what it is sent, checks the permissions given on its join line,
	 * and records the server connect() names, without any network connection; other ProxiedPlayer
	 * methods throw.
	 */
	private ProxiedPlayer player(String name, List<String> permissions) {
		ServerInfo[] at = new ServerInfo[1];
		Server server = object(Server.class, name, Map.of("getInfo", args -> at[0]));
		return object(ProxiedPlayer.class, name, Map.of(
				"sendMessage", args -> print(name, args[0]),
				"hasPermission", args -> permissions.contains(args[0]),
				"getServer", args -> server,
				"connect", args -> {
					at[0] = (ServerInfo) args[0];
					System.out.println(name + " connected to " + at[0].getName());
					return null;
				}));
	}

	/** Prints and keeps a line as "[name] text", a clickable one followed by the command that its click runs. */
	private Object print(String name, Object message) {
		BaseComponent[] parts = message instanceof BaseComponent part ? new BaseComponent[] { part } : message instanceof BaseComponent[] array ? array : new BaseComponent[0];
		String line = "[" + name + "] " + (message instanceof String ? message : BaseComponent.toLegacyText(parts));
		for (BaseComponent part : parts) {
			if (part.getClickEvent() != null) {
				line += " (click: " + part.getClickEvent().getValue() + ")";
			}
		}
		System.out.println(line);
		received.computeIfAbsent(name, key -> new ArrayList<>()).add(line);
		return null;
	}

	/** An object of an API interface that answers the named methods; equality is identity. */
	private static <T> T object(Class<T> type, String name, Map<String, Function<Object[], Object>> answers) {
		return type.cast(Proxy.newProxyInstance(BungeeCord.class.getClassLoader(), new Class<?>[] { type }, (self, method, args) -> {
			switch (method.getName()) {
			case "equals": return self == args[0];
			case "hashCode": return System.identityHashCode(self);
			case "toString": case "getName": return name;
			}
			if (!answers.containsKey(method.getName())) {
				throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName());
			}
			return answers.get(method.getName()).apply(args);
		}));
	}

	@Override
	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			plugin.onDisable();
		}
		executor.shutdownNow();
	}

	@Override
	public void stop(String reason) {
		stop();
	}

	@Override
	public ProxiedPlayer getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	@Override
	public Collection<ProxiedPlayer> getPlayers() {
		return players.values();
	}

	@Override
	public ServerInfo getServerInfo(String name) {
		// Only servers that some console join has named exist here, where the proxy knows the
		// servers listed in its configuration.
		return servers.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public File getPluginsFolder() {
		return pluginsFolder;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public TaskScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public CommandSender getConsole() {
		return console;
	}

	@Override
	public Collection<String> getDisabledCommands() {
		return Collections.emptyList();
	}

	@Override
	public ProxyConfig getConfig() {
		return config;
	}

	@Override
	public String getTranslation(String name, Object... args) {
		return name;
	}

	/**
	 * These throw, where the proxy gives real answers.
	 */
	public String getName() { throw new UnsupportedOperationException(); }
	public String getVersion() { throw new UnsupportedOperationException(); }
	public ProxiedPlayer getPlayer(UUID uuid) { throw new UnsupportedOperationException(); }
	public Map<String, ServerInfo> getServers() { throw new UnsupportedOperationException(); }
	public ConfigurationAdapter getConfigurationAdapter() { throw new UnsupportedOperationException(); }
	public void setConfigurationAdapter(ConfigurationAdapter adapter) { throw new UnsupportedOperationException(); }
	public ReconnectHandler getReconnectHandler() { throw new UnsupportedOperationException(); }
	public void setReconnectHandler(ReconnectHandler handler) { throw new UnsupportedOperationException(); }
	public void registerChannel(String channel) { throw new UnsupportedOperationException(); }
	public void unregisterChannel(String channel) { throw new UnsupportedOperationException(); }
	public Collection<String> getChannels() { throw new UnsupportedOperationException(); }
	public String getGameVersion() { throw new UnsupportedOperationException(); }
	public int getProtocolVersion() { throw new UnsupportedOperationException(); }
	public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { throw new UnsupportedOperationException(); }
	public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { throw new UnsupportedOperationException(); }
	public int getOnlineCount() { throw new UnsupportedOperationException(); }
	public void broadcast(String message) { throw new UnsupportedOperationException(); }
	public void broadcast(BaseComponent... message) { throw new UnsupportedOperationException(); }
	public void broadcast(BaseComponent message) { throw new UnsupportedOperationException(); }
	public Collection<ProxiedPlayer> matchPlayer(String match) { throw new UnsupportedOperationException(); }
	public Title createTitle() { throw new UnsupportedOperationException(); }
	public Unsafe unsafe() { throw new UnsupportedOperationException(); }
}
