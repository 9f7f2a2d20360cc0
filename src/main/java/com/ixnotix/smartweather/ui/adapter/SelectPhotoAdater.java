/*
 * Shows picked photo URIs as thumbnails with a delete button. An empty entry instead shows the
 * add-picture icon with no delete button.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.util.GlideOptionUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectPhotoAdater extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectPhotoAdater(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String uri) {
        // An empty entry is the "add picture" placeholder
        if (TextUtils.isEmpty(uri)) {
            Glide.with(mContext)
                    .load(R.mipmap.icon_addpic)
                    .into(((ImageView) helper.getView(R.id.iv_photo)));
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
        } else {
            // Only real URIs get the shared Glide options; the placeholder loads its mipmap as is.
            Glide.with(mContext)
                    .load(uri)
                    .apply(GlideOptionUtil.getInstance().getOptionsNormal(((ImageView) helper.getView(R.id.iv_photo))))
                    .into(((ImageView) helper.getView(R.id.iv_photo)));
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        }
        // Both child clicks are registered on every row, placeholder included. The host's
        // child-click handler therefore tells "add" from "open" by checking whether the item
        // string is empty. The delete view is GONE on the placeholder, so it cannot be tapped
        // there.
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_photo);
    }


}
