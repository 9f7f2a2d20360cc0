// Stand-in for PictureSelector 2.x (not served): one picked image, as a readable local file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The original's compressed copy; here the picked image copied as it is into the app's cache. */
    public String getCompressPath() {
        return compressPath;
    }
}
