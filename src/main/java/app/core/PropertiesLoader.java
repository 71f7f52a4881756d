/*
 * Reads a Java properties resource from the classpath into the properties field. load opens the
 * path given at construction, made absolute by a leading slash, and parses it. Any failure is
 * logged and leaves properties holding whatever was read before it.
 */
package app.core;

import de.ixvirex.rpdb.shared.inject.Inject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesLoader implements Loadable2 {
    public final Properties properties = new Properties();
    public final String resourcePath;

    @Inject(parameters = "PropsReader")
    private Logger2 logger;

    public PropertiesLoader(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    /**
     * Throws rather than returning null when the resource is absent, so load reaches its catch
     * with a message naming the path.
     */
    public final InputStream openResource(String resourcePath) throws Exception {
        InputStream is = getClass().getResourceAsStream("/" + resourcePath);

        if (is == null)
            throw new Exception(StringFormatter.format("Resource \"", resourcePath, "\" not found inside jar file"));

        return is;
    }

    @Override
    public final void load() {
        InputStream stream = null;
        try {
            stream = openResource(resourcePath);
            properties.load(stream);
        } catch (Exception e) {
            logger.log("d", e);
        } finally {
            // stream stays null when opening failed, leaving nothing to close.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
