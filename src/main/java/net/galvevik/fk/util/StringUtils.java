/*
 * Helpers that test text for blankness and join URL parts with slashes.
 */
package net.galvevik.fk.util;

public class StringUtils {

	/**
	 * True for null or text of only whitespace.
	 */
	public static boolean isRealEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * Joins the parts with exactly one '/' between them and skips empty parts, so
	 * ("/WEB-INF/pages/", "/", "test", "form.jsp") gives "/WEB-INF/pages/test/form.jsp".
	 */
	public static String connectURL(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (isRealEmpty(part)) {
				continue;
			}
			String p = part.trim();
			if (sb.length() > 0) {
				// Later parts lose their leading slashes and the text so far loses its trailing
				// ones before one '/' goes between. The first part keeps its leading slash and the
				// last part its trailing one.
				p = p.replaceAll("^/+", "");
				if (p.length() == 0) {
					continue;
				}
				while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '/') {
					sb.setLength(sb.length() - 1);
				}
				sb.append('/');
			}
			sb.append(p);
		}
		return sb.toString();
	}
}
