/*
 * Supplies Glide RequestOptions for avatar and general images; each call returns a new object with
 * default settings that callers can change.
 */
package com.ixnotix.smartweather.widget;

import com.bumptech.glide.request.RequestOptions;

public class GlideOpt {

    /**
     * 默认头像RequestOptions
     *
     * @return RequestOptions
     */

    public static RequestOptions getDefaultHeaderOpts() {
        return new RequestOptions();
    }

    /**
     * 默认图片RequestOptions
     *
     * @return RequestOptions
     */
    public static RequestOptions getDefaultImgOpts() {
        return new RequestOptions();
    }
}
