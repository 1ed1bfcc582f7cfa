/*
 * Lets the user edit their name: the box is pre-filled with the stored name, the toolbar's confirm
 * action checks the text with OKUtil.isEvil, and text that passes is sent to the server through
 * Api.UpName. Only on success is the name stored in UserInfo, the result set to RESULT_OK and the
 * screen finished, so the caller can reload on that result.
 */
package com.galnodor.xPark.function.my.userInfo;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.OKUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;

import retrofit2.Call;

/*
* 昵称
* */
public class NameActivity extends BaseActivity {

    @BindView(R.id.name_et)
    EditText mNameEt;    //昵称-编辑框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        ButterKnife.bind(this);

        // Text rejected by OKUtil.isEvil only gets a toast; nothing is sent and the screen stays
        // open.
        initToolBar("姓名", "确定", view -> {
            String name = mNameEt.getText().toString();
            if (OKUtil.isEvil(name)) {
                ToastUtil.showShortToast("请输入正确的用户名!");
            } else {
                upName(name);
            }
        }, null);

        //默认设置
        String name = UserInfo.getUserName();
        if (!name.isEmpty()) {
            mNameEt.setText(name);
            // Puts the cursor after the last character, e.g. at index 3 for "Tom".
            mNameEt.setSelection(name.length());
        }
    }

    /*
    上传修改后的user_name
     */
    private void upName(final String name) {
        ProDialogUtil.show(mContext);

        Call<BaseBean> upNameCall = NetPiper.creatService(Api.UpName.class)
                .upName(UserInfo.getUserId(), name);

        upNameCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", "设置失败!", "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // The local copy changes only after the server accepts, so a failed request leaves
                // the old name in place.
                UserInfo.setUserName(name);
                NameActivity.this.setResult(RESULT_OK);
                NameActivity.this.finish();
            }
        });
    }
}
