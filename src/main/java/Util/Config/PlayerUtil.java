/*
 * Builds a name-based (version 3) UUID string from the UTF-8 bytes of "OfflinePlayer:" plus the
 * player name.
 */
package Util.Config;

import com.google.common.base.Charsets;

import java.util.UUID;

public class PlayerUtil {

	public static String getUUID(String playername) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + playername).getBytes(Charsets.UTF_8)).toString();
	}
}
