package org.branovio;

import java.io.File;

/**
 * File helper: deletes a file or a whole folder.
 */
public class _1u {

    /**
     * @param args the file or folder at index 0
     * @return whether it is gone
     */
    public static boolean _0_2(Object[] args) {
        File file = (File) args[0];
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                _0_2(new Object[]{child});
            }
        }
        return file.delete() || !file.exists();
    }
}
