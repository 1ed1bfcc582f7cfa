/*
 * Lets the user invite someone by phone number and car plate, and shows the user's own invite
 * code. onCreate binds the views, starts an asynchronous fetch of the invite code, then wires the
 * toolbar, the invite button and a plate-keyboard popup whose dismiss result fills the plate
 * label. The code taken from UserInfo during setup is replaced and stored again when the fetch
 * returns a non-empty code.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.InviteCodeBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.OKUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.WindowUtil;
import com.galnodor.xPark.widget.CarPlateKey.CarPlateKeyPopu;
import com.galnodor.xPark.widget.CarPlateKey.OnDismissChageListener;

import retrofit2.Call;

/**
 * Description：InviteActivity
 */
public class InviteActivity extends BaseActivity {

    @BindView(R.id.toolbar_iv_left)
    ImageView mToolbarIvLeft;
    @BindView(R.id.toolbar_iv_right)
    ImageView mToolbarIvRight;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.carplate_tv)
    TextView mCarPlatetv;
    @BindView(R.id.invite_btn)
    Button mInviteBtn;
    @BindView(R.id.inviteCode_tv)
    TextView mInviteCodeTv;
    private CarPlateKeyPopu carPlatePopu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        // The fetch is enqueued before setView, but its callback runs later. The cached code set
        // in setView therefore appears first and a fetched one overwrites it: cached A and fetched
        // B ends as B, while an empty fetched code keeps A.
        getInviteCode();
        setView();
    }


    private void setView() {
        mToolbarIvLeft.setOnClickListener(v -> finish());
        mToolbarIvRight.setOnClickListener(v -> GoActivity(InviteRecordActivity.class));
        if (!UserInfo.getInviteCode().isEmpty()) {
            mInviteCodeTv.setText("邀请码: " + UserInfo.getInviteCode());
        }

        mInviteBtn.setOnClickListener(v -> {
            String tophone = mPhoneEt.getText().toString().trim();
            String carPalte = mCarPlatetv.getText().toString().trim();
            // Both inputs are trimmed first. The request is sent only when neither OKUtil.isEvil
            // on the pair nor OKUtil.isErroPhone on the phone returns true; otherwise a toast asks
            // for correct values.
            if (OKUtil.isEvil(tophone, carPalte) || OKUtil.isErroPhone(tophone)) {
                ToastUtil.showShortToast("请输入正确的手机号码和车牌号码!");

            } else {
                invite(tophone, carPalte);
            }

        });

        carPlatePopu = CarPlateKeyPopu.newInstance(this);
        carPlatePopu.setOnDismissChageListener(new OnDismissChageListener() {
            @Override
            public void onDismiss(String s) {
                // Only a 7-character result replaces the label and changes its text color. A
                // shorter or longer entry, such as 6 characters, leaves the previous plate text.
                if (s.length() == 7) {
                    mCarPlatetv.setText(s);
                    mCarPlatetv.setTextColor(WindowUtil.getCol(R.color.txt_8F8F8F));
                }
            }
        });
        mCarPlatetv.setOnClickListener(view -> carPlatePopu.showFromBottom());


    }

    /**
     * 邀请好友
     */
    private void invite(String tophone, String carPlate) {
        // A progress dialog is shown before the request. The callback passes toastAll the success
        // text, getMessage() and a connection-failure text.
        ProDialogUtil.show(mContext);
        Call<BaseBean> inviteCall = NetPiper.creatService(Api.InviteFriend.class).inviteFriend(UserInfo.getUserId(), tophone, carPlate);
        inviteCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("邀请成功!", getMessage(), "与服务器连接失败,请重试!");
            }
        });
    }

    private void getInviteCode() {
        Call<BaseBean<InviteCodeBean>> inviteCodeCall = NetPiper.creatService(Api.GetInviteCode.class).getInviteCode(UserInfo.getUserId());
        inviteCodeCall.enqueue(new BaseBeanCallBack<InviteCodeBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<InviteCodeBean>> call, InviteCodeBean bean) {
                super.doOnSuccess(call, bean);
                String inviteCode = bean.getInviteCode();
                if (!TextUtils.isEmpty(inviteCode)) {
                    mInviteCodeTv.setText("邀请码: " + inviteCode);
                    UserInfo.setInviteCode(inviteCode);
                }
            }
        });
    }
}
