package com.ixnotix.supports.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the directory and everything in it. True if it is gone afterwards (also when it
     * never existed); false if the path is a file or something could not be deleted.
     */
    public static boolean deleteDir(String dirPath) {
        return deleteDir(new File(dirPath));
    }

    private static boolean deleteDir(File dir) {
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() ? !deleteDir(file) : !file.delete()) return false;
            }
        }
        return dir.delete();
    }
}
