/*
 * Treats null and the empty string as empty. Whitespace-only strings count as non-empty.
 */
package app.sync;

public class StringUtil {

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.isEmpty();
	}
}
