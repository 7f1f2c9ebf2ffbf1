/*
 * Tests PropertiesLoader loading from a classpath resource name and from a file. It checks that a
 * missing resource or file fails, and that a null file raises IllegalArgumentException.
 */
package org.norterex.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of {@link PropertiesLoader}.
 */
public class PropertiesLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PropertiesLoader loader = new PropertiesLoader();

    @Test
    public void loadsFromClasspathRelativeToPackageOrFromRoot() throws Exception {
        // A name without a leading slash is looked up next to this package, while a leading slash
        // starts from the classpath root. Both names reach the same resource.
        assertEquals("relative", loader.load("test.properties").getProperty("name"));
        assertEquals("relative", loader.load("/org/norterex/util/test.properties").getProperty("name"));
    }

    @Test(expected = Exception.class)
    public void missingClasspathNameIsRefused() throws Exception {
        // No test.properties exists at the classpath root, so any exception is accepted.
        loader.load("/test.properties");
    }

    @Test
    public void loadsFromFile() throws IOException {
        File file = tmp.newFile("app.properties");
        FileOutputStream out = new FileOutputStream(file);
        // The spaces around '=' must be stripped, so that the key reads "value".
        out.write("key = value\n".getBytes("ISO-8859-1"));
        out.close();
        Properties props = loader.load(file);
        assertEquals("value", props.getProperty("key"));
    }

    @Test(expected = IOException.class)
    public void missingFileIsRefused() throws IOException {
        loader.load(new File(tmp.getRoot(), "missing.properties"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullFileIsRefused() throws IOException {
        // The cast picks the File overload for null rather than the String one.
        loader.load((File) null);
    }
}
