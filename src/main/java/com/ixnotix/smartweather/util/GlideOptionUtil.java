/*
 * Lazily created singleton holding two shared Glide RequestOptions, each built on first request
 * and then reused for every caller.
 */
package com.ixnotix.smartweather.util;

import android.widget.ImageView;

import com.ixnotix.smartweather.R;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideOptionUtil {

    private static GlideOptionUtil option;

    public static GlideOptionUtil getInstance() {
        if (option == null) option = new GlideOptionUtil();
        return option;
    }

    private RequestOptions optionsAvatar;
    private RequestOptions optionsNormal;

    private void init(){
        // Rounded corners of radius 180, then center crop and circle crop, loaded at 300 by 300
        // without animation and with the memory cache left on.
        optionsAvatar = RequestOptions.bitmapTransform(new RoundedCorners(180));
        optionsAvatar.centerCrop().circleCrop().override(300,300);
        optionsAvatar.dontAnimate();
        optionsAvatar.skipMemoryCache(false);
    }

    private void init(ImageView imageView){
        optionsNormal = new RequestOptions();
        optionsNormal.centerCrop();
        optionsNormal.dontAnimate();
        optionsNormal.skipMemoryCache(false);
        // Shown in the view until the real image is ready.
        optionsNormal.placeholder(R.mipmap.img_homebg);
    }

    public RequestOptions getAvatarOption() {
        if (optionsAvatar==null) init();
        return optionsAvatar;
    }

    public RequestOptions getOptionsNormal(ImageView imageView){
        if (optionsNormal == null) init(imageView);
        return optionsNormal;
    }
}
