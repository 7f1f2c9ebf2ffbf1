package org.norterex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper methods for working with files 
 *
 */
public class FileSystemHelper {
    
    
    private Log log = LogFactory.getLog(FileSystemHelper.class);
    
    
    /**
     * Check if all files in a directory are equal (recursively) to those of another directory.
     * 
     * Entries are compared pairwise in name order: they must have the same
     * names, be of the same type (file or directory), and files must have
     * equal contents.
     * A hidden file is taken into account the same way as a normal one.
     * 
     * TODO: test for the case that in one directory the file is hidden and in the other not
     * 
     * @param dir1  one directory.
     * @param dir2  the other directory
     * 
     * @return if both directories contain the same entries with equal contents.
     * 
     * @throws IOException if any of the directories cannot be read.
     */
    public boolean isDirContentsEqual(File dir1, File dir2) throws IOException {
        
        new MethodParameterChecker().verifyNotNull(dir1, dir2);
       
        log.debug("Comparing dirs " + dir1.getAbsolutePath() + " " + dir2.getAbsolutePath());
 
        if (!dir1.canRead()) {
            
            throw new IOException("can't read directory " + dir1);
        }
        if (!dir2.canRead()) {
            
            throw new IOException("can't read directory " + dir2);
        }
        if (!dir1.isDirectory()) {
            
            throw new IOException("not a directory: " + dir1);
        }
        if (!dir2.isDirectory()) {
            
            throw new IOException("not a directory: " + dir2);
        }
        // File.list() promises no order, so both listings are sorted and entries paired by name order.
        String[] list1 = dir1.list();
        String[] list2 = dir2.list();
        Arrays.sort(list1);
        Arrays.sort(list2);
        // A differing entry count returns false without logging a warning.
        if (list1.length != list2.length) {
            return false;
        }
        for (int i = 0; i < list1.length; i++) {
            File f1 = new File(dir1.getAbsolutePath(), list1[i]);
            File f2 = new File(dir2.getAbsolutePath(), list2[i]);
            if (!f1.getName().equals(f2.getName())) {
                log.warn(f1.getAbsolutePath() + " and " + f2.getAbsolutePath() + " should have the same name.");
                return false;
            }
            // Mixed types, and entries that are neither a plain file nor a directory on both
            // sides, fall to the last branch and compare unequal.
            if (f1.isDirectory() && f2.isDirectory()) {
                // An unreadable subdirectory raises IOException here instead of yielding false.
                if (!isDirContentsEqual(f1, f2)) {
                    return false;
                }
            }
            else if (f1.isFile() && f2.isFile()) {
                if (!isFileContentsEqual(f1, f2)) {
                    return false;
                }
            }
            else {
                log.warn(f1.getAbsolutePath() + " and " + f2.getAbsolutePath() + " are not of the same type (file, directory).");
                return false;
            }
        }
        
        return true;
    }
    
    
    /**
     * Compares the contents of two files.
     * 
     * @param file1     one file.
     * @param file2     the other file.
     * 
     * @return if the two files exist in the file system and have equal contents.
     * 
     * @throws IOException if one of the files cannot be read because of IO errors.
     */
    public boolean isFileContentsEqual(File file1, File file2) throws IOException {
        
        new MethodParameterChecker().verifyNotNull(file1, file2);
        
        log.debug("Comparing files " + file1.getAbsolutePath() + " " + file2.getAbsolutePath());
        
        if (!file1.canRead()) {
            
            throw new IOException("file " + file1 + " is not readable");
        }
        if (!file2.canRead()) {
            
            throw new IOException("file " + file2 + " is not readable");
        }
        if (!file1.isFile()) {
            
            throw new IOException("file " + file1 + " is not a file");
        }
        if (!file2.isFile()) {
            
            throw new IOException("file " + file2 + " is not a file");
        }
        // Both files are loaded fully into memory and compared byte by byte: decoding them first
        // would make different bytes that the charset cannot map compare equal.
        boolean equal = Arrays.equals(getFileContentAsByteArray(file1), getFileContentAsByteArray(file2));
        if (!equal) {
            log.warn("Files " + file1.getAbsolutePath() + " and " + file2.getAbsolutePath() + " differ");
        }
        return equal;
    }
    
    
    /**
     * @param file the file to be read.
     * 
     * @return the content of the file in a byte array.
     */
    public byte[] getFileContentAsByteArray(File file) throws IOException {
        
        new MethodParameterChecker().verifyNotNull(file);
        
        if (!file.canRead()) {
            
            throw new IOException("file " + file + " is not readable");
        }
        InputStream is = new FileInputStream(file);
        try {

            // Get the size of the file
            long length = file.length();

            // You cannot create an array using a long type.
            // It needs to be an int type.
            // Before converting to an int type, check
            // to ensure that file is not larger than Integer.MAX_VALUE.
            if (length > Integer.MAX_VALUE) {
                // File is too large
                throw new IOException("File " + file.getAbsolutePath() + " is too large");
            }

            // Create the byte array to hold the data
            byte[] bytes = new byte[(int)length];

            // Read in the bytes
            int offset = 0;
            // An empty file gives a zero-length array without any read call.
            int numRead = 0;
            // read() may return fewer bytes than asked, so it loops until the array is full or -1
            // signals end of file. Only the size seen by length() is read: bytes appended later are
            // ignored, and a file that shrank leaves offset short.
            while (offset < bytes.length
                && (numRead = is.read(bytes, offset, bytes.length-offset)) >= 0) {
                offset += numRead;
            }

            // Ensure all the bytes have been read in
            if (offset < bytes.length) {
                throw new IOException("Could not completely read the file " + file.getAbsolutePath());
            }

            return bytes;
        }
        finally {
            // Close the input stream on every path, also when reading fails
            is.close();
        }
    }
    
    
    /**
     * Get the file as a String using the default encoding.
     * 
     * @return the file contents as a string using the default encoding.
     */
    public String getFileContentAsString(File file) throws IOException {
        
        // Uses the platform default charset, so the same bytes may decode differently on another
        // machine.
        return new String(getFileContentAsByteArray(file));
    }
    
    
    /**
     * Removes a directory together with its contents (recursively).
     * Does nothing if the directory does not exist.
     * 
     * @param dir the directory to remove.
     * @throws IOException if the directory or one of its entries cannot be deleted.
     */
    public void removeDirectory(File dir) throws IOException {

        new MethodParameterChecker().verifyNotNull(dir);
        
        // A missing directory is not an error, so removing the same directory twice does not
        // throw.
        if (!dir.exists()) {
            return;
        }
        
        String[] list = dir.list();
        // Contents are removed first, depth first, because File.delete() fails on a non-empty
        // directory.
        for (String file : list) {
            File f = new File(dir.getAbsolutePath(), file);
            if (f.isDirectory()) {
                removeDirectory(f);
            }
            else {
                removeFile(f);
            }
        }
        // The boolean from delete() is ignored; the exists() check after it decides whether to
        // throw.
        dir.delete();
        if (dir.exists()) {
            throw new IOException("Deletion of directory " + dir.getAbsolutePath() + " failed");
        }
    }
    
    
    public void removeFile(File f) throws IOException {

        new MethodParameterChecker().verifyNotNull(f);

        if (!f.exists()) {
            return;
        }
        // Unlike a missing file, one lacking read or write permission raises instead of being
        // skipped.
        if (!f.canRead() || !f.canWrite()) {
            
            throw new IOException(f.getAbsolutePath() + " cannot be read or written.");
        }
        if (!f.isFile()) {
            
            throw new IOException(f.getAbsolutePath() + " is not a file.");
        }
        f.delete();
        if (f.exists()) {
            
            throw new IOException("Deletion of file" + f.getAbsolutePath() + " failed.");
        }
    }
    
    
    /**
     * Returns one File per name, built on dir as given, so entries are relative when dir is
     * relative. An empty directory gives an empty list. Checks run in order: existence,
     * readability, type.
     */
    public List<File> getDirectoryEntries(File dir) throws IOException {

        new MethodParameterChecker().verifyNotNull(dir);

        if (!dir.exists()) {
            
            throw new IOException(dir.getAbsolutePath() + " does not exist.");
        }

        if (!dir.canRead()) {
            
            throw new IOException(dir.getAbsolutePath() + " cannot be read.");
        }

        if (!dir.isDirectory()) {
            
            throw new IOException(dir.getAbsolutePath() + " is not a directory.");
        }

        List<File> l = new ArrayList<File>();
        String[] entries = dir.list();
        for (String entry : entries) {
            
            l.add(new File(dir, entry));
        }

        return l;
    }
    
    
    /**
     * Get the list of files contained in a directory (recursively or not). 
     * Only files are returned, no directories.
     * 
     * @param dir the directory to examine
     * 
     * @param recursive if true the files contained in sub-directories are also 
     * returned, otherwise not.
     * 
     * @return the (recursive) content of the directory.
     * 
     * @throws IOException if the directory cannot be read
     */
    public List<File> getFilesInDirectory(File dir, boolean recursive) throws IOException {

        // Throws for a missing directory, unlike removeDirectory. Anything that is not a
        // directory, not only plain files, is collected, and directories are descended only when
        // recursive is set.
        List<File> entries = getDirectoryEntries(dir);
        List<File> files = new ArrayList<File>();
        for (File entry : entries) {
            
            if (entry.isDirectory()) {
                if (recursive) {
                    files.addAll(getFilesInDirectory(entry, recursive));
                }
            }
            else {
                files.add(entry);                
            }
        }

        return files;
    }
    
    

}
