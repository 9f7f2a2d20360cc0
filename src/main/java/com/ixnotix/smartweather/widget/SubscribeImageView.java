/*
 * Clips the image to a rectangle with its top two corners rounded by 8dp and its bottom corners
 * square, rebuilding the path from the current size on every draw.
 */
package com.ixnotix.smartweather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixnotix.supports.utils.SizeUtils;

public class SubscribeImageView extends AppCompatImageView {
    private Path path;
    /**
     * Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left corners,
     * so only the first four values round the top corners.
     */
    private float[] rids = {SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8),
            SizeUtils.dp2px(8), 0, 0, 0, 0};

    public SubscribeImageView(Context context) {
        super(context, null);
        init();
    }

    public SubscribeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubscribeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int w = this.getWidth();
        int h = this.getHeight();

        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), rids, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image is drawn only inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);

    }
}
