/*
 * A bottom sheet that offers several share targets for one bundle of share data. showShareDialog
 * puts the ShareBean into the fragment arguments, sets the caller's callback and shows the sheet.
 * onViewCreated reads the bean back and wires the buttons only when it is present. onClick hands
 * the bean fields and the callback to the ShareUtils method for the tapped target, then dismisses.
 * Only the bean travels in the arguments; the callback lives in a plain field.
 */
package com.ixnotix.smartweather.widget.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.databinding.LayoutBottomShareBinding;
import com.ixnotix.smartweather.util.ShareUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;

public class BottomShareFrag extends BottomSheetDialogFragment implements View.OnClickListener, ShareUtils.ShareCallback {

    /**
     * Arguments key under which showShareDialog stores the ShareBean and onViewCreated reads it
     * back.
     */
    public final static String SHARE_BEAN = "shareBean";

    /**
     * Forwarded to every ShareUtils call; stays null unless setShareCallback ran after
     * instantiation.
     */
    private ShareUtils.ShareCallback shareCallback;

    private LayoutBottomShareBinding binding;

    private ShareBean shareBean;

    public void setShareCallback(ShareUtils.ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_share, container, false);
        // Binds the already inflated root so the button fields exist by the time onViewCreated
        // wires them.
        binding = DataBindingUtil.bind(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            shareBean = (ShareBean) getArguments().getSerializable(SHARE_BEAN);
        }
        // With no bean, no listener is set, so even cancel does nothing and onClick can never read
        // a null bean.
        if (shareBean == null) {
            return;
        }
        binding.btCancel.setOnClickListener(this);
        binding.btShareQq.setOnClickListener(this);
        binding.shareFri.setOnClickListener(this);
        binding.btShareWeibo.setOnClickListener(this);
        binding.btShareWeichat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cancel button matches no case, so a tap on it only reaches the dismiss below.
        switch (v.getId()) {
            case R.id.bt_share_qq:
                // QQ is the only target that also receives siteTitle.
                ShareUtils.shareQQ(shareBean.title, shareBean.content, shareBean.url,
                        shareBean.siteTitle, shareBean.imgUrl, shareCallback);
                break;

            case R.id.share_fri:
                ShareUtils.shareFri(shareBean.title, shareBean.content, shareBean.url,
                        shareBean.imgUrl, shareCallback);
                break;

            case R.id.bt_share_weibo:
                ShareUtils.shareWeibo(shareBean.title, shareBean.content, shareBean.url,
                        shareBean.imgUrl, shareCallback);
                break;

            case R.id.bt_share_weichat:
                ShareUtils.shareWechat(shareBean.title, shareBean.content, shareBean.url,
                        shareBean.imgUrl, shareCallback);
                break;

        }

        // Runs after every click, once the share call has returned.
        dismiss();

    }

    public static void showShareDialog(FragmentActivity context, ShareBean shareBean, ShareUtils.ShareCallback succCallback) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_BEAN, shareBean);
        // instantiate creates the fragment and attaches the bundle as its arguments.
        BottomShareFrag fragment = (BottomShareFrag) Fragment.instantiate(context, BottomShareFrag.class.getName(), bundle);
        fragment.setShareCallback(succCallback);
        fragment.show(context.getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }


    @Override
    public void shareSucc() {

    }

    /**
     * Serializable so it can be stored in the Bundle; any field may be null.
     */
    public static class ShareBean implements Serializable {
        public String title;
        public String content;
        public String siteTitle;
        public String url;
        public String imgUrl;
    }
}
