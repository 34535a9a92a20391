/*
 * Checks that the placeholder configurer turns the encrypted jdbc credentials into their plain
 * values and that decrypt rejects input that is not valid ciphertext.
 */
package net.galvevik.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Properties;

import net.galvevik.fk.util.XPropertyPlaceholderConfigurer;

import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class SecUtilTest {

	private static Properties load(Resource resource) throws Exception {
		XPropertyPlaceholderConfigurer configurer = new XPropertyPlaceholderConfigurer();
		configurer.setLocations(new Resource[] {resource});
		Properties props = new Properties();
		configurer.loadProperties(props);
		return props;
	}

	@Test
	public void theJdbcCredentialsAreDecrypted() throws Exception {
		Properties props = load(new ClassPathResource("jdbc.properties"));
		// The empty, 1 and 2 suffixes cover jdbc.user and jdbc.password under each suffix.
		for (String suffix : new String[] {"", "1", "2"}) {
			assertEquals("fk", props.getProperty("jdbc.user" + suffix));
			assertEquals("fk", props.getProperty("jdbc.password" + suffix));
		}
		assertEquals("a lone user stays as written", "plain",
				load(new ByteArrayResource("jdbc.user1=plain".getBytes())).getProperty("jdbc.user1"));
	}

	@Test
	public void inputThatDoesNotDecryptFails() throws Exception {
		// In turn: non-hex digits, an odd length, valid hex of 7 bytes (not a whole 8-byte DES
		// block), and plain text.
		for (String bad : new String[] {"zz44d46429d0b216", "aa44d46429d0b21", "aa44d46429d0b2", "fk"}) {
			try {
				SecUtil.decrypt(bad);
				fail(bad);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			// A plain user paired with a plain password goes through decryption and fails, unlike
			// the lone user above.
			load(new ByteArrayResource("jdbc.user=fk\njdbc.password=fk".getBytes()));
			fail("plain credentials");
		} catch (IllegalArgumentException expected) {
		}
	}
}
