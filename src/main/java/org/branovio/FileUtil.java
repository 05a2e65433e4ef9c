package org.branovio;

import java.io.File;

/**
 * File helper: deletes a file or a whole folder.
 */
public class FileUtil {

    /**
     * @param args the file or folder at index 0
     * @return whether it is gone
     */
    public static boolean deleteRecursively(Object[] args) {
        File file = (File) args[0];
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(new Object[]{child});
            }
        }
        return file.delete() || !file.exists();
    }
}
