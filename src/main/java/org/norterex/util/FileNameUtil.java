package org.norterex.util;

import java.io.File;

/**
 * Operations on file names.
 *
 */
public class FileNameUtil {

    /**
     * Get the path of the parent directory of a file or directory
     * taking into account characters that indicate the "file separator" 
     * for the operating system.
     * 
     * @param filename  the relative or absolute path, including the
     * name of the directory whose parent directory will be extracted.
     * 
     * @return the path of the parent directory or <code>null</code> if
     * there is none.
     */
    public String getParentDirName(String filename) {
    	
    	new MethodParameterChecker().verifyNotNull(filename);
    	
    	// Surrounding blanks are dropped before parsing, and java.io.File yields null when no
    	// parent remains. For example, " docs/a.txt " gives "docs", and "a.txt" gives null.
    	String result = filename.trim(); 
    	result = new File(result).getParent();
    	
    	return result;
    }
    
    /**
     * Get the path of the parent directory of a file or directory 
     * where the directory separator is the forward slash ("/").
     * 
     * @param filename  the relative or absolute path, including the
     * name of the directory whose parent directory will be extracted.
     * 
     * @return the path of the parent directory or <code>null</code> if
     * there is none.
     */
    public String getUNIXParentDirName(String filename) {
    	
    	new MethodParameterChecker().verifyNotNull(filename);
    	
    	String result = filename.trim(); 
    	
    	// Remove trailing slashes.
    	while (result.endsWith("/")) {
    		result = result.substring(0, result.length() - 1);
    	}
    	
    	// After stripping, "/a/b//" becomes "/a/b", whose parent is "/a". "/a" gives the root "/",
    	// while "a" and "/" (reduced to empty) give null.
    	int i = result.lastIndexOf('/');
    	if (i == -1) {
    		result = null;
    	}
    	else if (i == 0) {
    		result = result.substring(0, 1);
    	}
    	else {
    		result = result.substring(0, i);
    	}
    	
    	return result;
    	
    }
    
    /**
     * Get the last name element (the local name) of a file or directory path.
     * 
     * @param filename  the relative or absolute path, including the
     * name of the directory whose local name will be extracted.
     * 
     * @return the local directory name or <code>null</code> if
     * there is none.
     */
    public String getRelativeDirName(String filename) {
    	
    	new MethodParameterChecker().verifyNotNull(filename);
    	
    	String result = filename.trim(); 
    	result = new File(result).getName();
    	// File.getName() is empty for an empty path or a root-only path such as "/", and that case
    	// is reported as null.
    	if (0 == result.length()) {
    		result = null;
    	}
    	
    	return result;
    }


    
}
