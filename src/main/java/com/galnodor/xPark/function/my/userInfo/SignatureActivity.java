/*
 * Lets the user edit a personal signature: the box is filled from UserInfo, a live counter shows
 * the length against 60, and the toolbar's save action uploads the text through Api.UpSignature.
 * Only a successful upload stores the signature in UserInfo, sets RESULT_OK and finishes, so a
 * failure leaves both the stored value and the screen as they were.
 */
package com.galnodor.xPark.function.my.userInfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.ProDialogUtil;

import retrofit2.Call;

/*
*  个性签名
* */
public class SignatureActivity extends BaseActivity {

    @BindView(R.id.signature_et)
    EditText mSignatureEt;    //签名-编辑框
    @BindView(R.id.count_tv)
    TextView mCountTv;        //签名的字数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);

        initToolBar("个性签名", "保存", view -> {
            String str = mSignatureEt.getText().toString();
            // The text goes to the server with no check, an empty string included.
            upSignature(str);
        }, null);

        setView();
    }

    private void setView() {
        //默认设置
        String signature = UserInfo.getSignature();
        if (!signature.isEmpty()) {
            mSignatureEt.setText(signature);
            // The EditText's length equals the text just set, so the cursor lands at the end.
            mSignatureEt.setSelection(mSignatureEt.length());
        }
        //监听字数
        mSignatureEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = mSignatureEt.getText().toString();
                // Counts UTF-16 chars, e.g. "hello" shows "5/60"; the empty case gives "0/60", the
                // same the length would give.
                mCountTv.setText(str.isEmpty() ? "0/60" : str.length() + "/60");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*
    上传修改后的user_signature
     */
    private void upSignature(final String signature) {
        ProDialogUtil.show(mContext);

        Call<BaseBean> upSignatureCall = NetPiper.creatService(Api.UpSignature.class)
                .upSignature(UserInfo.getUserId(), signature);

        upSignatureCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", "设置失败!", "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                UserInfo.setSignature(signature);
                SignatureActivity.this.setResult(RESULT_OK);
                SignatureActivity.this.finish();
            }
        });
    }
}
