/*
 * Turns a bitmap into a small blurred copy for Glide. transform draws the source shrunk into a
 * pooled ARGB_8888 bitmap and copies its pixels into an int array. It then alternates row and
 * column passes of boxBlur between that array and a scratch array before writing the result back.
 * equals, hashCode and updateDiskCacheKey all rest on the fixed ID, so Glide treats every instance
 * as the same transformation when caching.
 */
package com.ixnotix.smartweather.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the image for the home background: shrinks it by SAMPLING, then three box-blur passes of
 * RADIUS each way (close to a Gaussian blur).
 */
public class GlideBlurTransformation extends BitmapTransformation {

    /**
     * Part of the cache key. A change to RADIUS or SAMPLING needs a new ID, or Glide returns
     * images blurred the old way from its caches.
     */
    private static final String ID = "com.ixnotix.smartweather.util.GlideBlurTransformation.1";
    private static final int RADIUS = 8;
    private static final int SAMPLING = 4;

    public GlideBlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The division truncates, and max keeps at least one pixel: a 1080 x 1920 source becomes
        // 270 x 480, and a 3 x 3 source becomes 1 x 1.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        int[] tmp = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, width, height, 1, width);
            boxBlur(tmp, pixels, height, width, width, 1);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Running-sum box blur of lines lines of length len each: element i of line l sits at
     * l * lineStep + i * step. Reads src, writes dst.
     */
    private static void boxBlur(int[] src, int[] dst, int len, int lines, int step, int lineStep) {
        // With RADIUS 8 the window is 17 pixels, so a channel sum stays at most 17 x 255 = 4335,
        // and the integer division truncates each average.
        int window = RADIUS * 2 + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Pixels past either edge repeat the edge pixel.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = src[base + clamp(i, len) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            // Writes the average for i, then slides the window: it drops the pixel at i - 8 and
            // adds the one at i + 9. At i = 0 that drops clamp(-8) = 0 and adds pixel 9.
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int out = src[base + clamp(i - RADIUS, len) * step];
                int in = src[base + clamp(i + RADIUS + 1, len) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
