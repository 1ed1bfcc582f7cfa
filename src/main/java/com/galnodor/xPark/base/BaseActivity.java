/*
 * Base screen that keeps its Context, fills the shared toolbar layout and starts other screens. It
 * also holds the Retrofit calls registered through addCcl so that onDestroy cancels each of them.
 * setToolBar is static so the fragment and fragment-activity bases can reuse it with their own
 * root view.
 */
package com.galnodor.xPark.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnodor.xPark.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 基类: the toolbar, starting screens, and the requests cancelled when the screen closes.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * Calls are only added, never removed, so finished calls stay in the list until onDestroy.
     */
    private List<Call<?>> mCalls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        // Cancelling happens before super.onDestroy, while the screen is still whole.
        for (Call<?> call : mCalls) {
            call.cancel();
        }
        super.onDestroy();
    }

    /**
     * A null backClick finishes the screen; a null rightText hides the right action.
     */
    public void initToolBar(String title, String rightText, View.OnClickListener rightClick, View.OnClickListener backClick) {
        // Example: initToolBar("Title", null, null, null) shows the title, hides the right text
        // and gives the back icon a finish() listener. The back icon is therefore never hidden
        // from here.
        setToolBar(getWindow().getDecorView(), this, title, rightText, rightClick, backClick == null ? v -> finish() : backClick);
    }

    /**
     * Fills the toolbar of layout/include_toolbar inside root; a null backClick hides the back icon.
     */
    static void setToolBar(View root, Activity activity, String title, String rightText, View.OnClickListener rightClick, View.OnClickListener backClick) {
        ((TextView) root.findViewById(R.id.toolbar_tv_title)).setText(title);
        ImageView backIv = (ImageView) root.findViewById(R.id.toolbar_iv_left);
        backIv.setVisibility(backClick == null ? View.GONE : View.VISIBLE);
        backIv.setOnClickListener(backClick);
        TextView rightTv = (TextView) root.findViewById(R.id.toolbar_tv_right);
        // Visibility depends on rightText alone, so a rightClick passed with a null rightText is
        // attached to a hidden view.
        rightTv.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
        rightTv.setText(rightText);
        rightTv.setOnClickListener(rightClick);
    }

    public void GoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void GoActivity(Class<?> cls, Bundle extras) {
        startActivity(new Intent(this, cls).putExtras(extras));
    }

    public void addCcl(Call<?> call) {
        mCalls.add(call);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(View parent, int id) {
        // The cast is unchecked, so a wrong target type fails at the caller's assignment.
        return (T) parent.findViewById(id);
    }
}
