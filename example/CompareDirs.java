import java.io.File;

import org.norterex.util.FileSystemHelper;

/**
 * Example caller of the library: says whether two directories have equal contents
 * and lists the files of the first one, recursively.
 */
public class CompareDirs {

    /**
     * @param args the two directories to compare.
     */
    public static void main(String[] args) throws Exception {

        if (args.length != 2) {
            System.err.println("usage: CompareDirs DIR1 DIR2");
            System.exit(2);
        }
        File dir1 = new File(args[0]);
        File dir2 = new File(args[1]);
        FileSystemHelper helper = new FileSystemHelper();

        boolean equal = helper.isDirContentsEqual(dir1, dir2);
        System.out.println(dir1 + " and " + dir2 + (equal ? " have equal contents" : " differ"));
        System.out.println("Files in " + dir1 + ":");
        for (File file : helper.getFilesInDirectory(dir1, true)) {
            System.out.println("  " + file);
        }
    }
}
