/*
 * Checks that PropertiesBean.initial copies seven bundle keys into static fields and ignores a
 * null bundle. On a missing key it stops, with the earlier fields already overwritten.
 */
package net.galvevik.fk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.junit.Test;

public class PropertiesBeanTest {

	private static PropertyResourceBundle bundle(String text) throws Exception {
		return new PropertyResourceBundle(new ByteArrayInputStream(text.getBytes("ISO-8859-1")));
	}

	@Test
	public void initialReadsEveryKeyAndStopsAtAMissingOne() throws Exception {
		PropertiesBean.initial(bundle("file.input.template_path=/t\nfile.input.fromsap_path=/in\n"
				+ "file.out.forsap_path=/out\nstorage.Location=/store\nsaleorder.productcode=P1\n"
				+ "access.ip=127.0.0.1\nneed_authoriztion=true\n"));
		assertEquals("/t", PropertiesBean.FILE_INPUT_TEMPLATE_PATH);
		assertEquals("/in", PropertiesBean.FILE_INPUT_FROMSAP_PATH);
		assertEquals("/out", PropertiesBean.FILE_OUT_FORSAP_PATH);
		assertEquals("/store", PropertiesBean.STORAGE_LOCATION);
		assertEquals("P1", PropertiesBean.SALEORDER_PRODUCTCODE);
		assertEquals("127.0.0.1", PropertiesBean.ACCESS_IP);
		assertEquals("true", PropertiesBean.NEED_AUTHORIZTION);

		// A null bundle leaves every field as it was.
		PropertiesBean.initial(null);
		assertEquals("/t", PropertiesBean.FILE_INPUT_TEMPLATE_PATH);

		try {
			// Only the first two keys are present, so reading the third throws.
			PropertiesBean.initial(bundle("file.input.template_path=/t2\nfile.input.fromsap_path=/in2\n"));
			fail("a missing key ends initial");
		} catch (MissingResourceException expected) {
		}
		assertEquals("/t2", PropertiesBean.FILE_INPUT_TEMPLATE_PATH);
		assertEquals("/in2", PropertiesBean.FILE_INPUT_FROMSAP_PATH);
		// Fields after the missing key keep the values of the first call.
		assertEquals("/out", PropertiesBean.FILE_OUT_FORSAP_PATH);
		assertEquals("true", PropertiesBean.NEED_AUTHORIZTION);
		// The static fields outlive this test; these two are reset to empty, and the others keep
		// the values set here.
		PropertiesBean.ACCESS_IP = "";
		PropertiesBean.NEED_AUTHORIZTION = "";
	}
}
