/*
 * Tests FileSystemHelper against real files in a temporary folder. Each test starts with two empty
 * directories, dir1 and dir2. The write helper creates or overwrites files between assertions. The
 * tests cover recursive comparison of directory contents, byte-for-byte comparison of files,
 * reading files, removing files and directories, and listing directories. They also check that
 * misuse raises an exception: a missing path or the wrong kind of entry raises IOException, and a
 * null argument raises IllegalArgumentException.
 */
package org.norterex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of {@link FileSystemHelper}.
 */
public class FileSystemHelperTest {

    /**
     * The rule makes a fresh folder before each test and deletes it afterwards, so files from one
     * test never reach the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FileSystemHelper helper = new FileSystemHelper();

    private File dir1;
    private File dir2;

    @Before
    public void setUp() throws IOException {
        dir1 = tmp.newFolder("one");
        dir2 = tmp.newFolder("two");
    }

    /** Creates the same small tree (a.txt, sub/b.txt) in both directories. */
    private void makeEqualTrees() throws IOException {
        for (File dir : new File[] {dir1, dir2}) {
            write(new File(dir, "a.txt"), "alpha".getBytes());
            new File(dir, "sub").mkdir();
            write(new File(dir, "sub/b.txt"), "beta".getBytes());
        }
    }

    /**
     * FileOutputStream without append truncates the file, so calling this again on an existing
     * file replaces its whole content.
     */
    private File write(File file, byte[] content) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        return file;
    }

    @Test
    public void equalTreesCompareEqual() throws IOException {
        makeEqualTrees();
        assertTrue(helper.isDirContentsEqual(dir1, dir2));
        // Presents dir2 again, but list() gives its names in reverse order; the directories must
        // still compare equal.
        File reversed = new File(dir2.getPath()) {
            public String[] list() {
                List<String> names = Arrays.asList(super.list());
                Collections.reverse(names);
                return names.toArray(new String[0]);
            }
        };
        assertTrue("listed in another order", helper.isDirContentsEqual(dir1, reversed));
    }

    @Test
    public void treesDifferingAnywhereCompareUnequal() throws IOException {
        makeEqualTrees();
        // Only the nested file changes, keeping the same length but different bytes, so the
        // comparison must descend into sub and compare contents.
        write(new File(dir2, "sub/b.txt"), "BETA".getBytes());
        assertFalse("differing nested file", helper.isDirContentsEqual(dir1, dir2));

        // Restores b.txt first so that the extra c.txt is the only difference.
        write(new File(dir2, "sub/b.txt"), "beta".getBytes());
        write(new File(dir2, "c.txt"), "gamma".getBytes());
        assertFalse("extra entry", helper.isDirContentsEqual(dir1, dir2));

        // After c.txt is gone, the only difference is that c is a directory in dir1 and a file in
        // dir2; the same name with a different kind must count as unequal.
        new File(dir2, "c.txt").delete();
        new File(dir1, "c").mkdir();
        write(new File(dir2, "c"), "gamma".getBytes());
        assertFalse("file facing a directory", helper.isDirContentsEqual(dir1, dir2));
    }

    @Test(expected = IOException.class)
    public void comparingAFileAsDirectoryIsRefused() throws IOException {
        // tmp.newFile() makes a regular file, which is not accepted as a directory.
        helper.isDirContentsEqual(dir1, tmp.newFile());
    }

    @Test
    public void fileContentsCompareByteForByte() throws IOException {
        File a = write(tmp.newFile(), "same".getBytes());
        File b = write(tmp.newFile(), "same".getBytes());
        assertTrue(helper.isFileContentsEqual(a, b));
        // Bytes that the default charset cannot decode must still count as different.
        write(a, new byte[] {(byte) 0xFF});
        write(b, new byte[] {(byte) 0xFE});
        assertFalse(helper.isFileContentsEqual(a, b));
    }

    @Test(expected = IOException.class)
    public void comparingAMissingFileIsRefused() throws IOException {
        // A missing second file raises IOException instead of comparing as unequal.
        helper.isFileContentsEqual(tmp.newFile(), new File(dir1, "missing"));
    }

    @Test
    public void readsFileContent() throws IOException {
        // The embedded newline checks that the string read keeps line breaks as they were written.
        byte[] content = "line one\nline two".getBytes();
        File file = write(tmp.newFile(), content);
        assertArrayEquals(content, helper.getFileContentAsByteArray(file));
        assertEquals("line one\nline two", helper.getFileContentAsString(file));
    }

    @Test(expected = IOException.class)
    public void readingAMissingFileIsRefused() throws IOException {
        helper.getFileContentAsByteArray(new File(dir1, "missing"));
    }

    @Test
    public void removesDirectoryWithContents() throws IOException {
        makeEqualTrees();
        helper.removeDirectory(dir1);
        assertFalse(dir1.exists());
        // Removing a directory that is already gone must not throw.
        helper.removeDirectory(dir1);
    }

    @Test
    public void removesFile() throws IOException {
        File file = write(tmp.newFile(), "x".getBytes());
        helper.removeFile(file);
        assertFalse(file.exists());
        // Removing a file that is already gone must not throw either.
        helper.removeFile(file);
    }

    @Test(expected = IOException.class)
    public void removingADirectoryAsFileIsRefused() throws IOException {
        helper.removeFile(dir1);
    }

    @Test
    public void listsDirectoryEntries() throws IOException {
        makeEqualTrees();
        // The results are compared as sets because listing order is not fixed. Only direct entries
        // appear, including the sub directory itself but not sub/b.txt.
        assertEquals(new HashSet<File>(Arrays.asList(new File(dir1, "a.txt"), new File(dir1, "sub"))),
                new HashSet<File>(helper.getDirectoryEntries(dir1)));
    }

    @Test
    public void listingAMissingDirectoryOrAFileIsRefused() throws IOException {
        // Both a missing path and a regular file must throw; fail is reached only when no
        // exception occurs.
        for (File notDir : new File[] {new File(dir1, "missing"), tmp.newFile()}) {
            try {
                helper.getDirectoryEntries(notDir);
                fail("IOException expected for " + notDir);
            }
            catch (IOException expected) {
            }
        }
    }

    @Test
    public void listsFilesOptionallyRecursively() throws IOException {
        makeEqualTrees();
        File a = new File(dir1, "a.txt");
        File b = new File(dir1, "sub/b.txt");
        // A non-recursive listing gives only a.txt, with no directories. A recursive listing also
        // reaches sub/b.txt.
        assertEquals(Arrays.asList(a), helper.getFilesInDirectory(dir1, false));
        List<File> all = helper.getFilesInDirectory(dir1, true);
        assertEquals(new HashSet<File>(Arrays.asList(a, b)), new HashSet<File>(all));
        // The set comparison would hide duplicates, so the size check makes sure each file is
        // listed exactly once.
        assertEquals(2, all.size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullDirectoryIsRefused() throws IOException {
        // A null directory is rejected with IllegalArgumentException, not IOException.
        helper.isDirContentsEqual(dir1, null);
    }
}
