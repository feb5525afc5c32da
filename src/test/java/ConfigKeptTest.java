/*
 * Starts a proxy whose plugins folder already holds an edited config.yml, checks that the plug-in
 * keeps that file and sends the edited message, then stops the proxy. The order annotation makes
 * stopping run last.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** A proxy of its own, started with an edited config.yml already in place, then stopped. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigKeptTest extends StandInProxy {

	/**
	 * Only one message is set, and its & colour code comes out as § when sent.
	 */
	static final String EDITED = "Messages:\n  CannotReportThisPlayer: '&dNot here'\n";

	@BeforeAll
	static void startProxy() throws Exception {
		start(EDITED);
	}

	@Test
	@Order(1)
	void editedConfigIsKeptAndUsed() throws Exception {
		assertEquals(EDITED, Files.readString(plugins.resolve("BungeeReport/config.yml")));
		proxy.console("join Editor lobby");
		assertEquals(List.of("[Editor] " + PREFIX + "§dNot here"), as("Editor", "/report Nobody"));
	}

	@Test
	@Order(2)
	void stoppingDisablesPlugin() {
		proxy.stop();
		assertTrue(console.toString(StandardCharsets.UTF_8).endsWith(PREFIX + "§aPlugin disabled\n"));
	}
}
