/*
 * Shows a screen with two rows that open InviteActivity and AttestActivity, and a round head image
 * loaded from the stored user head when one exists. onCreate sets the layout, binds the views,
 * sets the toolbar title and then attaches the listeners.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.img.ImgLoad;

public class FavorableActivity extends BaseActivity {

  @BindView(R.id.invite_v)
  RelativeLayout mInviteV;
  @BindView(R.id.attest_v)
  RelativeLayout mAttestV;
  @BindView(R.id.head_iv)
  ImageView      mHeadIv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_favorable);
    // Binding must come after setContentView, since the required view lookups search the inflated
    // layout.
    ButterKnife.bind(this);
    initToolBar("畅享优惠", null, null, null);
    setView();
  }

  private void setView() {
    mInviteV.setOnClickListener(v -> GoActivity(InviteActivity.class));
    mAttestV.setOnClickListener(v -> GoActivity(AttestActivity.class));
    // An empty stored head skips loading and leaves the layout's own image in mHeadIv.
    if (!UserInfo.getUserHead().isEmpty()) {
      ImgLoad.injImgCircle(mContext, UserInfo.getUserHead(), mHeadIv, R.drawable.ic_favorable_head, 0);
    }
  }
}
