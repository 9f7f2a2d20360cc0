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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Chat list where type 0 uses the right-hand layout and type 1 the left; both types share one
 * binding path.
 */
public class ChatServiceAdapter extends BaseMultiItemQuickAdapter<GetChatListBean.ListBean, BaseViewHolder> {
    private SimpleDateFormat sdf;
    private String avatar;

    public ChatServiceAdapter(List<GetChatListBean.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_chat_right);
        addItemType(1, R.layout.item_chat_left);
        // The pattern must match getCreate_time; an unparsable time throws, is logged, and leaves
        // the time row hidden.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void convert(BaseViewHolder helper, GetChatListBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 0:
                // Admin messages show the robot icon; other messages show the avatar, or the
                // launcher icon when the avatar is null or empty.
                Glide.with(mContext).
                        load(item.isAdmin() ? R.mipmap.icon_robot
                                : TextUtils.isEmpty(avatar) ? R.mipmap.ic_launcher : avatar)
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

                // The time check runs on every bind, as a holder is reused for other messages.
                helper.getView(R.id.time).setVisibility(View.GONE);
                try {
                    Date date = sdf.parse(item.getCreate_time());
                    long nowTime = date.getTime();
                    int previous = getData().indexOf(item) - 1;
                    long lastTime = previous < 0 ? 0 : sdf.parse(getData().get(previous).getCreate_time()).getTime();
                    // Shows the time row when the gap since the previous message is at least ten
                    // minutes: 10 * 60 * 1000 - 1 = 599999 ms, so a gap of exactly 600000 ms
                    // qualifies. The first message has lastTime 0, so it shows its time.
                    if (nowTime - lastTime > 10 * 60 * 1000 - 1) {
                        helper.getView(R.id.time).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_time, item.getCreate_time());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Only rows bound after this call use the new avatar.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
