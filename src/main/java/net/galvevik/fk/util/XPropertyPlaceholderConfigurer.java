/*
 * Extends Spring's PropertyPlaceholderConfigurer. After each configured resource is loaded into
 * the shared Properties, the jdbc.user/jdbc.password, jdbc.user1/jdbc.password1 and
 * jdbc.user2/jdbc.password2 pairs are replaced with the output of SecUtil.decrypt before
 * placeholders are resolved. The resources come from this class's own locations array, set through
 * setLocations.
 */
package net.galvevik.fk.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.galvevik.core.util.SecUtil;

import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.core.io.Resource;
import org.springframework.util.DefaultPropertiesPersister;
import org.springframework.util.PropertiesPersister;

public class XPropertyPlaceholderConfigurer extends PropertyPlaceholderConfigurer {

    private Resource[] locations;

    @Override
    public void loadProperties(Properties props) throws IOException {
        if (this.locations != null) {
            PropertiesPersister persister = new DefaultPropertiesPersister();
            for (int i = 0; i < this.locations.length; i++) {
                Resource location = this.locations[i];

                InputStream is = null;
                try {
                    is = location.getInputStream();
                    persister.load(props, is);

                    String user = props.getProperty("jdbc.user");
                    String password = props.getProperty("jdbc.password");

                    // A pair is rewritten only when both keys are present; a lone user or password
                    // stays as loaded.
                    if (user != null && password != null) {
                        props.setProperty("jdbc.user", SecUtil.decrypt(user));
                        props.setProperty("jdbc.password", SecUtil.decrypt(password));
                    }

                    String user1 = props.getProperty("jdbc.user1");
                    String password1 = props.getProperty("jdbc.password1");

                    if (user1 != null && password1 != null) {
                        props.setProperty("jdbc.user1", SecUtil.decrypt(user1));
                        props.setProperty("jdbc.password1", SecUtil.decrypt(password1));
                    }


                    String user2 = props.getProperty("jdbc.user2");
                    String password2 = props.getProperty("jdbc.password2");

                    if (user2 != null && password2 != null) {
                        props.setProperty("jdbc.user2", SecUtil.decrypt(user2));
                        props.setProperty("jdbc.password2", SecUtil.decrypt(password2));
                    }
                } finally {
                    // Runs even when loading or decrypting throws, so each stream is closed before
                    // the exception propagates.
                    if (is != null) {
                        is.close();
                    }
                }
            }
        }
    }

    /**
     * Fills this class's own field, which is the one loadProperties iterates; a null array makes
     * loadProperties add nothing.
     */
    public void setLocations(Resource[] locations) {
        this.locations = locations;
    }


}
