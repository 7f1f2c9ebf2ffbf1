/*
 * Tests how FileNameUtil gets directory names out of path strings. It covers the parent name using
 * the platform separator, the parent name using '/', and the last path element. Each returns null
 * when there is no such name, and a null path is refused.
 */
package org.norterex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

/**
 * Tests of {@link FileNameUtil}.
 */
public class FileNameUtilTest {

    private FileNameUtil util = new FileNameUtil();

    @Test
    public void parentDirNameUsesPlatformSeparatorAndTrimsBlanks() {
        // Leading and trailing blanks are removed before splitting, so " docs/a.txt " gives
        // "docs".
        assertEquals("docs", util.getParentDirName(" docs" + File.separator + "a.txt "));
        assertNull(util.getParentDirName("a.txt"));
    }

    @Test
    public void unixParentDirName() {
        assertEquals("/a", util.getUNIXParentDirName("/a/b"));
    }

    @Test
    public void unixParentDirNameDropsTrailingSlashesAndKnowsTheRoot() {
        // The trailing slashes are dropped first, so "a/b//" is read as "a/b" with parent "a". The
        // parent of "/a" is the root "/", while "a" and "/" have no parent.
        assertEquals("a", util.getUNIXParentDirName("a/b//"));
        assertEquals("/", util.getUNIXParentDirName("/a"));
        assertNull(util.getUNIXParentDirName("a"));
        assertNull(util.getUNIXParentDirName("/"));
    }

    @Test
    public void relativeDirNameIsLastElement() {
        assertEquals("b", util.getRelativeDirName(" /a/b "));
        assertNull(util.getRelativeDirName(""));
        assertNull(util.getRelativeDirName("/"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullPathIsRefused() {
        util.getUNIXParentDirName(null);
    }
}
