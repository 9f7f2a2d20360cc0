/*
 * Fills quick-column cells with a name and an icon, which Glide loads from the bean's resource id.
 * The bean's select flag drives both the root's selected state and whether the check mark shows.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.model.bean.QuickColumnBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuickColumnAdapetr extends BaseQuickAdapter<QuickColumnBean, BaseViewHolder> {

    public QuickColumnAdapetr(int layoutResId, List<QuickColumnBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickColumnBean item) {
        helper.setText(R.id.tv_name, item.getName());
        Glide.with(mContext)
                .load(item.getResID())
                .into((ImageView) helper.getView(R.id.iv_logo));
        // Both the selected state and the visibility are set on every bind, so a recycled cell
        // never keeps the previous item's mark.
        helper.getView(R.id.cl_root).setSelected(item.isSelect());
        helper.getView(R.id.iv_select).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
    }
}
