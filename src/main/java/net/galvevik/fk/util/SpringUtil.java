/*
 * Spring calls setApplicationContext when it creates this bean. Before that, getBean throws
 * NullPointerException, and a later context replaces the earlier one for every caller.
 */
package net.galvevik.fk.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Keeps the Spring context in a static field, so that code Spring does not create can look beans
 * up by name.
 */
public class SpringUtil implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext context) {
		applicationContext = context;
	}

	public static Object getBean(String name) {
		return applicationContext.getBean(name);
	}
}
