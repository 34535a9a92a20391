package net.galvevik.fk.webapp.tag;

public class Contants {

	/**
	 * This is the template directory that DateTime.getTemplateDir() returns.
	 */
	public final static String Template_name = "template";

}
