/*
 * Loads seven configuration values from a property bundle into public static fields shared by the
 * whole process. initial reads each key in declaration order and copies its string into the
 * matching field; with a null bundle it does nothing and the fields keep their prior values.
 */
package net.galvevik.fk.common;

import java.util.NoSuchElementException;
import java.util.PropertyResourceBundle;

/**
 * Each *_DEFINE constant is the bundle key for the field of the same name without that suffix,
 * e.g. ACCESS_IP_DEFINE gives ACCESS_IP from access.ip.
 */
public class PropertiesBean {

	/** 模板xls文件路径参数 */
	public static final String FILE_INPUT_TEMPLATE_PATH_DEFINE = "file.input.template_path";
	/** 从SAP输入文本文件路径参数 */
	public static final String FILE_INPUT_FROMSAP_PATH_DEFINE = "file.input.fromsap_path";
	/** 输出SAP文本文件路径参数 */
	public static final String FILE_OUT_FORSAP_PATH_DEFINE = "file.out.forsap_path";
	/** 存储地点路径参数 */
	public static final String STORAGE_LOCATION_DEFINE = "storage.Location";
	/** 产品号参数 */
	public static final String SALEORDER_PRODUCTCODE_DEFINE = "saleorder.productcode";
	/** 后台AccessIP参数*/
	public static final String ACCESS_IP_DEFINE = "access.ip";
	/** 需要验证地址参数*/
	public static final String NEED_AUTHORIZTION_DEFINE = "need_authoriztion";
	
	/** 模板xls文件路径 */
	public static String FILE_INPUT_TEMPLATE_PATH = "";
	/** 从SAP输入文本文件路径 */
	public static String FILE_INPUT_FROMSAP_PATH = "";
	/** 输出SAP文本文件路径 */
	public static String FILE_OUT_FORSAP_PATH = "";
	/** 存储地点路径 */
	public static String STORAGE_LOCATION = "";
	/** 产品号 */
	public static String SALEORDER_PRODUCTCODE = "";
	/** 后台AccessIP */
	public static String ACCESS_IP = "";
	/** 需要验证地址 */
	public static String NEED_AUTHORIZTION = "";

	/**
	 * 
	 * @Description:初始化参数
	 * @return void
	 * @throws NoSuchElementException
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public static void initial(PropertyResourceBundle proRB) throws NoSuchElementException, ArrayIndexOutOfBoundsException {
		// 解析属性文件
		if (proRB != null) {
			// 读取模板xls路径
			if (null != proRB.getString(
					PropertiesBean.FILE_INPUT_TEMPLATE_PATH_DEFINE)) {
				// ResourceBundle.getString throws MissingResourceException for an absent key
				// instead of returning null, so these checks pass for every present key and a
				// missing key ends initial at that point: fields read earlier keep their new
				// values, later ones keep their old ones.
				FILE_INPUT_TEMPLATE_PATH = proRB.getString(
						PropertiesBean.FILE_INPUT_TEMPLATE_PATH_DEFINE);
			}
			// 读取从SAP输入文本文件路径
			if (null != proRB
					.getString(
							PropertiesBean.FILE_INPUT_FROMSAP_PATH_DEFINE)) {
				FILE_INPUT_FROMSAP_PATH = proRB.getString(
						PropertiesBean.FILE_INPUT_FROMSAP_PATH_DEFINE);
			}
			// 读取输出SAP文本文件路径
			if (null != proRB.getString(
					PropertiesBean.FILE_OUT_FORSAP_PATH_DEFINE)) {
				FILE_OUT_FORSAP_PATH = proRB.getString(
						PropertiesBean.FILE_OUT_FORSAP_PATH_DEFINE);
			}
			// 读取存储地点路径
			if (null != proRB
					.getString(PropertiesBean.STORAGE_LOCATION_DEFINE)) {
				STORAGE_LOCATION = proRB.getString(
						PropertiesBean.STORAGE_LOCATION_DEFINE);
			}
			// 读取产品号
			if (null != proRB
					.getString(PropertiesBean.SALEORDER_PRODUCTCODE_DEFINE)) {
				SALEORDER_PRODUCTCODE = proRB.getString(
						PropertiesBean.SALEORDER_PRODUCTCODE_DEFINE);
			}
			//读取后台AccessIP
			if(null != proRB.getString(PropertiesBean.ACCESS_IP_DEFINE)){
				ACCESS_IP = proRB.getString(PropertiesBean.ACCESS_IP_DEFINE);
			}
			//读取需要验证标志
			if(null != proRB.getString(PropertiesBean.NEED_AUTHORIZTION_DEFINE)){
				// Calling initial again overwrites each field it reaches with the new bundle's
				// value.
				NEED_AUTHORIZTION = proRB.getString(PropertiesBean.NEED_AUTHORIZTION_DEFINE);
			}
		}
	}
}
