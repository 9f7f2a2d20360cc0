// Stand-in for PictureSelector 2.x (not served): picker options; only the number to pick reaches the platform picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/** Options for the original's own grid, preview, crop and compress screens do nothing: the platform picker has none of them. */
public class PictureSelectionModel {
    private final Activity activity;
    private final boolean camera;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Single mode only lowers the count here, so a later maxSelectNum call raises it again; in the
     * library, single mode allows one pick whatever the count.
     */
    public PictureSelectionModel selectionMode(int mode) {
        if (mode == com.luck.picture.lib.config.PictureConfig.SINGLE) {
            maxSelectNum = 1;
        }
        return this;
    }

    /** Starts the platform camera (writing to a cache file) or image picker; the result arrives in onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            File dir = new File(activity.getCacheDir(), "camera");
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The pending file and count live in static fields that the next obtainMultipleResult
            // reads, so only the latest forResult call is remembered; the library carries its
            // result in the returned intent instead.
            PictureSelector.pendingCamera = file;
            PictureSelector.pendingMax = 1;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            // The platform picker cannot cap the count, so the user may pick more than
            // maxSelectNum and the extras are dropped later, whereas the library's grid stops the
            // user at the limit.
            if (maxSelectNum > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            PictureSelector.pendingCamera = null;
            PictureSelector.pendingMax = maxSelectNum;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel theme(int styleId) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel previewVideo(boolean b) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel sizeMultiplier(float f) { return this; }
    public PictureSelectionModel setOutputCameraPath(String path) { return this; }
    public PictureSelectionModel enableCrop(boolean b) { return this; }
    public PictureSelectionModel compress(boolean b) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel isGif(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel openClickSound(boolean b) { return this; }
    public PictureSelectionModel previewEggs(boolean b) { return this; }
    public PictureSelectionModel cropCompressQuality(int quality) { return this; }
    public PictureSelectionModel rotateEnabled(boolean b) { return this; }
    public PictureSelectionModel scaleEnabled(boolean b) { return this; }
    public PictureSelectionModel setUseFaceCameraDefault(boolean b) { return this; }
}
