package org.norterex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Load a properties object based on a name of a file that is searched
 * either on the classpath or supposed to be a file (path).
 *
 */
public class PropertiesLoader {
    
    
    /**
     * Look for a properties file on the classpath (or within a jar).
     * 
     * @param propsName the name of the properties file (together with path if included).
     * 
     * @return the properties object corresponding to the properties file on the classpath.
     * 
     * @throws Exception if the properties file cannot be found on the classpath or the
     * input of the properties cannot be read.
     */
    public Properties load(String propsName) throws Exception {
        
        new MethodParameterChecker().verifyNotNull(propsName);
        
        Properties props = new Properties();
        // Class.getResource resolves a name without a leading "/" against this class's package,
        // e.g. "app.properties" becomes org/norterex/util/app.properties. "/app.properties"
        // is looked up at the classpath root.
        URL url = PropertiesLoader.class.getResource(propsName);
        if (null == url) throw new Exception(propsName + " not found on classpath");
        InputStream is = url.openStream();
        try {
            props.load(is);
        }
        finally {
            is.close();
        }
        
        return props;
    }
    
    
    /**
     * Load a properties object from a properties file in the file system.
     * 
     * @param propsFile the properties file. 
     * 
     * @return the properties object corresponding to the properties file in the file system.
     * 
     * @throws IOException if the properties file cannot be found in the file system or it
     * cannot be read.
     */
    public Properties load(File propsFile) throws IOException {
        
        new MethodParameterChecker().verifyNotNull(propsFile);

        Properties props = new Properties();
        // A missing file surfaces as FileNotFoundException, an IOException subclass.
        FileInputStream fis = new FileInputStream(propsFile);
        try {
            props.load(fis);
        }
        finally {
            fis.close();
        }
        
        return props;
    }


}
