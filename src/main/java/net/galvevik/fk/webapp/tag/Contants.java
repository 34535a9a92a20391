package net.galvevik.fk.webapp.tag;

public class Contants {

	/**
	 * The template directory that getTemplateDir() of the tag components returns.
	 */
	public final static String Template_name = "template";

}
