/*
 * Shared application constants: session key, page size, date formats, buffer sizes and regex
 * patterns.
 */
package net.galvevik.fk.common;

import java.text.SimpleDateFormat;

public class Constant {
	
	/**
	 * session中user key
	 */
	public static final String USER_SESSION_KEY = "MP_USERINFO";

	/**
	 * 每个table显示行
	 */
	public static int UIPageLines = 10;
	
	/**
	 * 日期格式化对象
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
	/**
	 * Minutes are the literal 00, so 14:37 formats as 14:00.
	 */
	public static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("HH:00");
	public static final SimpleDateFormat DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * 字节数量
	 */
	public static final int KILOBYTE_SIZE = 1024;
	
	/**
	 * 文件读写流的缓冲区大小，10KB
	 */
	public static final int READ_BUFFER_SIZE = 10 * KILOBYTE_SIZE;

	/**
	 * url前缀
	 */
	public static final String URL_PREFIX = "http://";

	/**
	 * 空字符串
	 */
	public static final String EMPTY_STRING = "";
	
	/**
	 * 正则表达式，所有字符（包括中文）
	 */
	public static final String ALL_CHAR_REGX = "[ -~\u4e00-\u9fa5]";
	
	/**
	 * The class allows printable ASCII and the common CJK range; the '.' before txt is a regex
	 * wildcard, so any one character may stand there.
	 */
	public static final String TXT_FILE_FILTER = ALL_CHAR_REGX + "*.txt";

	public static final String MATCH_REGX = ALL_CHAR_REGX + "*%keyword%" + ALL_CHAR_REGX + "*";

	/**
	 * 默认加密密钥 
	 */
	public static String DES_DEFAULT_KEY = "CHANGEME";

	/**
	 * UIPageLines, DES_DEFAULT_KEY and this field are not final and can be reassigned.
	 */
	public static String PACKAGE_NAME = "net.galvevik.";
}
