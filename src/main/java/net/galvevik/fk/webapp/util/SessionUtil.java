/*
 * Static session helpers that do nothing when the request is null; getAttribute then returns null.
 * Otherwise every call goes through getSession(true), which creates a session if none exists, even
 * before invalidating it.
 */
package net.galvevik.fk.webapp.util;

import javax.servlet.http.HttpServletRequest;

public class SessionUtil {
	public static Object getAttribute(HttpServletRequest request, String name) {
		Object obj = null;
		if (request != null) {
			obj = request.getSession(true).getAttribute(name);
		}
		return obj;
	}

	public static void setAttribute(HttpServletRequest request, String name, Object object) {
		if (request != null) {
			request.getSession(true).setAttribute(name, object);
		}
	}

	public static void removeAttribute(HttpServletRequest request, String name) {
		if (request != null) {
			request.getSession(true).removeAttribute(name);
		}
	}

	public static void invalidate(HttpServletRequest request){
		if (request != null) {
			request.getSession(true).invalidate();
		}
	}
}
