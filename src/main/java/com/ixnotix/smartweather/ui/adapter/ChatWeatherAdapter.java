/*
 * Renders a chat list where view type 0 uses the right-side bubble layout and type 1 the left-side
 * one, and both are bound the same way. Each message shows an avatar and either its text or a
 * picture loaded from the message value. The user's avatar is a field that callers set through
 * setAvatar.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.model.bean.GetChatListBean;
import com.ixnotix.smartweather.util.GlideOptionUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatWeatherAdapter extends BaseMultiItemQuickAdapter<GetChatListBean.ListBean, BaseViewHolder> {
    private String avatar;

    public ChatWeatherAdapter(List<GetChatListBean.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_chat_right);
        addItemType(1, R.layout.item_chat_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetChatListBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 0:
                // Only bot messages set the name label; for other messages tv_name keeps whatever
                // the layout or an earlier bind of this holder left there.
                if (item.isAdmin()) {
                    helper.setText(R.id.tv_name, mContext.getString(R.string.chat_weather_bot));
                }
                // Bot messages get the bundled bot image. Other messages get the stored avatar
                // string, or the launcher icon when that string is null or empty.
                Glide.with(mContext)
                        .load(item.isAdmin() ? R.mipmap.img_zhuge_chat :
                                TextUtils.isEmpty(this.avatar) ? R.mipmap.ic_launcher : avatar)
                        .apply(GlideOptionUtil.getInstance().getAvatarOption())
                        .into((ImageView) helper.getView(R.id.iv_avatar));
                if (item.isText()) {
                    helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_pic).setVisibility(View.GONE);
                    helper.setText(R.id.tv_content, item.getMessage());
                } else {
                    helper.getView(R.id.tv_content).setVisibility(View.GONE);
                    helper.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getMessage()).into((ImageView) helper.getView(R.id.iv_pic));
                }
                break;
        }
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The value is only stored; rows pick up a new avatar on their next bind, since nothing here
     * refreshes the list.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
