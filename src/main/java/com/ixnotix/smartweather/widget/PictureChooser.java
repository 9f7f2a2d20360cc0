package com.ixnotix.smartweather.widget;

import android.app.Activity;

import com.ixnotix.smartweather.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Static helpers that open the PictureSelector camera or gallery. Every one of them uses request
 * code 188, and SelectPicsHelper.onresult only accepts 188, so a change here has to be made there
 * too.
 */
public class PictureChooser {

    public static void camera(Activity mContext) {
        // Camera capture with compression. The result comes back through the activity's
        // onActivityResult.
        PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .setUseFaceCameraDefault(false)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 选择图片
     *
     * @param mContext
     * @param num：选择数量
     */
    public static void choosePic(Activity mContext, int num, int minNum, int aspect_ratio_x, int aspect_ratio_y) {
        // Cropping is enabled here, so withAspectRatio applies the caller's ratio, e.g. 16, 9. A
        // num of 1 selects single mode; any other count, including 0, selects multiple mode.
        // minNum is passed to the library unchecked.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.ixnotix.smartweather.R.style.PictureStyle)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(num)
                .minSelectNum(minNum)
                .imageSpanCount(4)
                .selectionMode(num == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(300, 300)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * 选择图片
     *
     * @param mContext   上下文
     * @param num        选择数量
     * @param minNum     最小选择数量
     */
    public static void choosePic(Activity mContext, int num, int minNum) {
        // Same options as the overload above, but with no crop and no aspect ratio, so picked
        // images are only compressed.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.PictureStyle)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(num)
                .minSelectNum(minNum)
                .imageSpanCount(4)
                .selectionMode(num == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(300, 300)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * Exactly one picture at a 1:1 ratio, with the circular dimmed layer on and the crop frame and
     * grid hidden.
     */
    public static void choosePicCircle(Activity context) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.PictureStyle)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(300, 300)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);//结果回调onActivityResult code
    }


}
