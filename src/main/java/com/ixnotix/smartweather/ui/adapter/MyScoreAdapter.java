/*
 * Binds each user task to a score-list row, showing its title, score and status text. The state
 * view is marked selected when the task's status code is 1. The row gets a bottom or middle
 * background depending on its position, and only share tasks get a clickable state view.
 */
package com.ixnotix.smartweather.ui.adapter;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.model.bean.GetUserInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyScoreAdapter extends BaseQuickAdapter<GetUserInfoBean.TaskBean, BaseViewHolder> {

    /**
     * Type code that marks a share task; convert compares it with TaskBean.getType(), and a null
     * type simply fails to match.
     */
    public static final String TASK_TYPE_SHARE = "7";

    public MyScoreAdapter(List<GetUserInfoBean.TaskBean> data) {
        super(R.layout.item_my_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserInfoBean.TaskBean item) {
        helper.setText(R.id.tv_task_name, item.getTitle())
                .setText(R.id.tv_task_score, item.getScore())
                .setText(R.id.tv_task_state, item.getStatus());
        // Selected only when status_d parses to exactly 1; a non-numeric or null status_d throws
        // NumberFormatException while the row binds.
        helper.getView(R.id.tv_task_state).setSelected(Integer.parseInt(item.getStatus_d()) == 1);
        // Only the row whose adapter position equals the data size gets the bottom background;
        // with 5 items, only position 5 matches.
        if (getData().size() == helper.getAdapterPosition()) {
            helper.getView(R.id.ll_root).setBackground(mContext.getResources().getDrawable(R.drawable.task_bottom_bg));
        } else {
            helper.getView(R.id.ll_root).setBackground(mContext.getResources().getDrawable(R.drawable.task_center_bg));
        }

        // Only share-type tasks register a child click on the state view, so other rows raise no
        // child-click callback; a reused holder drops the one it had.
        if (TASK_TYPE_SHARE.equals(item.getType())) {
            helper.addOnClickListener(R.id.tv_task_state);
        } else {
            helper.getView(R.id.tv_task_state).setOnClickListener(null);
        }
    }
}
