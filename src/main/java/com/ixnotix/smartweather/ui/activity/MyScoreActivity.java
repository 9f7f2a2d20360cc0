/*
 * Shows the user's score and a task list, and lets a task's state button fetch share content.
 * initView builds the list under an inflated header. initData asks AppStateUtil to refresh user
 * info and registers this activity as a listener. Each updateUserInfo call then rewrites the
 * header score and replaces every row, and onDestroy removes the listener. The share path goes
 * through CommonLoader and opens a share dialog on success, or toasts the server's error text.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.GetUserInfoBean;
import com.ixnotix.smartweather.api.model.bean.ShareScoreBean;
import com.ixnotix.smartweather.api.param.ShareScoreParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityMyScoreBinding;
import com.ixnotix.smartweather.ui.adapter.MyScoreAdapter;
import com.ixnotix.smartweather.util.AppStateUtil;
import com.ixnotix.smartweather.util.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyScoreActivity extends BaseActivity<ActivityMyScoreBinding> implements View.OnClickListener, AppStateUtil.UserInfoListener {
    private LinearLayout header;
    private MyScoreAdapter adapter;
    /**
     * Backing list given to the adapter when it is built; later updates edit rows through
     * adapter.getData() instead of assigning this field.
     */
    private List<GetUserInfoBean.TaskBean> data = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, MyScoreActivity.class);
        // SINGLE_TOP reuses the instance already on top of the task instead of stacking a second
        // score screen.
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        binding.header.tvTitle.setText(getResources().getString(R.string.my_score));
        binding.header.line.setVisibility(View.GONE);
        setonClickListener(this, binding.header.ivLeft);

        // Inflated with no parent and kept in a field because updateUserInfo looks up tv_score
        // inside it on every callback.
        header = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_my_score_header, null);
        adapter = new MyScoreAdapter(data);
        adapter.addHeaderView(header);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the task-state view reacts, and the position is ignored, so every task row
                // sends the same share request.
                if (view.getId() == R.id.tv_task_state) {
                    clickShare();
                }
            }
        });
        binding.rvMyScore.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMyScore.setAdapter(adapter);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The listener added here is removed with the same two arguments in onDestroy, so the pair
        // must stay matched.
        AppStateUtil.getInstance().updateUserInfo(this);
        AppStateUtil.getInstance().addUserInfoListener(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_score;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            onBackPressed();
        }
    }

    @Override
    public void updateUserInfo(GetUserInfoBean bean) {
        ((TextView) header.findViewById(R.id.tv_score)).setText(bean.getIntegral());
        // Clearing before adding makes a repeated callback replace the rows instead of appending:
        // two callbacks of 3 tasks each leave 3 rows, not 6.
        adapter.getData().clear();
        adapter.addData(bean.getTask());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        AppStateUtil.getInstance().removeUserInfoListener(this,this);
        super.onDestroy();
    }

    private void clickShare() {
        CommonLoader.get(new ShareScoreParam(), MyScoreActivity.this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                // On failure a toast appears only when the error message is non-empty; otherwise
                // the tap has no visible effect.
                if (result.succ()) {
                    ShareScoreBean bean = result.getFormatedBean(ShareScoreBean.class);
                    DialogUtils.showShare(getSupportFragmentManager(),bean.getTitle(),bean.getContent(),bean.getImg(),bean.getUrl());
                } else {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(MyScoreActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
