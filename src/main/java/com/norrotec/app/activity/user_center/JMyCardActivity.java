/*
 * Shows the signed-in user's card: the masked phone number, an optional full name and invitation
 * code, an avatar, and a card image from the "url" extra. Tapping the card image loads it again as
 * a bitmap and shows it in a zoomable dialog, which is created once and reused.
 */
package com.norrotec.app.activity.user_center;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norrotec.app.R;
import com.norrotec.app.db.User;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.utils.AppUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.vondear.rxui.view.dialog.RxDialogScaleView;

public class JMyCardActivity extends JBaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ly)
    TextView tvLy;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    private String cardUrl;


    @Override
    protected void initView() {
        rxTitle.setTitle("我的名片");
        rxTitle.setLeftFinish(activity);

        User usersBean = MyApplication.getUsersBean();
        // The phone number is shown through hideMobilePhone4 rather than in full.
        tvName.setText(RxDataTool.hideMobilePhone4( usersBean.getMobile()));
        String nickName = usersBean.getFullName();
        // If the full name is empty, tvLy keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(nickName)) {
            tvLy.setText(nickName);
        }
        String inviteId =  usersBean.getExtendCode();
        // The invite-code line is hidden completely when there is no code, not shown with an empty
        // value.
        if (!TextUtils.isEmpty(inviteId)) {
            tvCode.setText("邀请码:" + inviteId);
            tvCode.setVisibility(View.VISIBLE);
        } else {
            tvCode.setVisibility(View.GONE);
        }

        // The screen needs extras with a "url" entry, since getExtras() is dereferenced with no
        // null check. The value is kept for the click handler.
        cardUrl = getIntent().getExtras().getString("url");
        AppUtils.setUserImg(activity, usersBean.getAvatar(), ivHead);
        AppUtils.setCustomImg(context, cardUrl, ivCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_user_card;
    }

    @Override
    public Handler setHandler() {
        // Returns null because no step on this screen posts messages.
        return null;
    }

    private RxDialogScaleView cardDialog;

    @OnClick(R.id.iv_code)
    public void onViewClicked() {

        // The dialog opens only after this first bitmap load succeeds. If the load fails, the tap
        // does nothing.
        Glide.with(activity).asBitmap().load(cardUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Created only on the first successful tap. A second load then fills its image,
                // and tapping the image closes the dialog. Later taps reuse the same dialog.
                if (cardDialog == null) {
                    cardDialog = new RxDialogScaleView(activity);
                    Glide.with(activity).asBitmap().load(cardUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            cardDialog.setImage(resource);
                        }
                    });
                    cardDialog.getRxScaleImageView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cardDialog.dismiss();
                        }
                    });
                }
                cardDialog.show();
            }
        });
    }
}
