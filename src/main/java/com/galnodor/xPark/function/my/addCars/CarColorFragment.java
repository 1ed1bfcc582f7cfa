/*
 * Dialog listing a fixed set of colour names, each row showing a round swatch filled with a
 * matching colour next to the name. Tapping a row posts a CarInfoEvent on the default EventBus
 * carrying only that colour, with empty plate and type, and then closes the dialog. The list and
 * its adapter are built in onCreateView right after the views are bound. onStart then sizes the
 * dialog window to 80% of the screen width with a height that wraps the content.
 */
package com.galnodor.xPark.function.my.addCars;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.constant.Event.CarInfoEvent;
import com.galnodor.xPark.util.RvDivider;
import com.galnodor.xPark.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarColorFragment extends DialogFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    private BaseQuickAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_car_color, container, false);
        ButterKnife.bind(this, view);
        setView();
        return view;
    }

    private void setView() {
        // The order of this list sets both the row order and the index i that the click listener
        // reads the name from.
        final List<String> mData = new ArrayList<>();
        mData.add("白色");
        mData.add("黑色");
        mData.add("银灰");
        mData.add("红色");
        mData.add("金色");
        mData.add("黄色");
        mData.add("棕色");
        mData.add("橙色");
        mData.add("蓝色");
        mData.add("其他");

        mAdapter = new BaseQuickAdapter<String>(R.layout.item_rv_carcolor, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                ImageView imageView = baseViewHolder.getView(R.id.imageview);
                // The swatch is recoloured through its background, so the item layout must give
                // the image view a GradientDrawable background; any other drawable type throws
                // ClassCastException on this cast.
                GradientDrawable myGrad = (GradientDrawable) imageView.getBackground();
                if (s.equals("白色")) {
                    myGrad.setColor(Color.WHITE);
                } else if (s.equals("黑色")) {
                    myGrad.setColor(Color.BLACK);
                } else if (s.equals("银灰")) {
                    myGrad.setColor(Color.LTGRAY);
                } else if (s.equals("红色")) {
                    myGrad.setColor(Color.RED);
                } else if (s.equals("金色")) {
                    myGrad.setColor(Color.parseColor("#FFD700"));
                } else if (s.equals("黄色")) {
                    myGrad.setColor(Color.YELLOW);
                } else if (s.equals("棕色")) {
                    myGrad.setColor(Color.parseColor("#802A2A"));
                } else if (s.equals("橙色")) {
                    myGrad.setColor(Color.parseColor("#FFA500"));
                } else if (s.equals("蓝色")) {
                    myGrad.setColor(Color.BLUE);
                } else {
                    // Any name not matched above gets this fallback colour; in this list that is
                    // only the last entry.
                    myGrad.setColor(Color.parseColor("#00C78C"));
                }
                baseViewHolder.setText(R.id.textview, s);
            }
        };
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The plate and type are passed empty, so AddCarsActivity keeps its current values
                // and updates only the colour; i indexes mData because the adapter was built from
                // that same list.
                EventBus.getDefault().post(new CarInfoEvent("", "", mData.get(i)));
                dismiss();
            }
        });
        mRecycleview.addItemDecoration(new RvDivider());
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setAdapter(mAdapter);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, which this check
        // guards against.
        if (dialog != null) {
            int width = WindowUtil.getScreenWidth(MyApplication.getInstance());
            // For a screen width of 1080 pixels the window gets (int) (1080 * 0.8) = 864 pixels.
            dialog.getWindow().setLayout((int) (width * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
