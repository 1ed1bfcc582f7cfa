/*
 * Shows a bottom-anchored popup keyboard for entering a seven-character plate. Seven radio buttons
 * act as slots, and the checked one decides which candidate list the grid shows. Tapping a grid
 * cell writes that string into the checked slot and checks the next slot, which reloads the grid.
 * Filling the last slot wraps back to the first and dismisses the popup. Showing dims the activity
 * window, and dismissing restores it and passes the joined slot texts to the
 * OnDismissChageListener.
 */
package com.galnodor.xPark.widget.CarPlateKey;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galnodor.xPark.R;
import com.galnodor.xPark.util.RootView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarPlateKeyPopu extends PopupWindow {

    // 上下文对象
    private Context mContext;
    // 视图控件
    private android.view.View popuView;
    /**
     * Reads mData directly, so mData is cleared and refilled in place rather than replaced,
     * followed by notifyDataSetChanged.
     */
    private ArrayAdapter mAdapter;
    // 数据源
    private List<String> mData;
    /**
     * The checked button marks the slot the next grid tap fills. The slots in plate order are
     * area, letter, then one to five.
     */
    private RadioGroup mRadiogroup;
    private RadioButton mOneRd;
    private RadioButton mTwoRd;
    private RadioButton mThreeRd;
    private RadioButton mFourRd;
    private RadioButton mFiveRd;
    private RadioButton mAreaRd;
    private RadioButton mLetterRd;
    private GridView mGridview;

    /**
     * Filled from string-array resources in init. Area feeds the first slot, letter the second, ln
     * slots one to four, and end the last. They are only copied into mData and never changed.
     */
    private List<String> areaList;
    private List<String> letterList;
    private List<String> lnList;
    private List<String> endList;
    private OnDismissChageListener mOnDismissChageListener;

    private String carPlate;

    /**
     * The context must be an Activity, because the show and dismiss code cast it to one to reach
     * its window.
     */
    public static CarPlateKeyPopu newInstance(Context context) {
        return new CarPlateKeyPopu(context, android.view.View.inflate(context, R.layout.popu_carplatekey, null));
    }

    private CarPlateKeyPopu(Context context, android.view.View popuView) {
        // The popup spans the full width and is as tall as its content.
        super(popuView, android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        this.popuView = popuView;
        // init must run first, since setView attaches listeners to the views that init looks up.
        init();
        setView();
    }

    /**
     * Only a string of exactly seven characters is used, one character per slot. For example,
     * "AB12345" puts "A" in area, "B" in letter and "1" through "5" in slots one to five. Other
     * lengths are ignored. The checked slot and the grid contents stay as they were.
     */
    public void setText(String carPlate) {
        if (carPlate.length() == 7) {
            mAreaRd.setText(carPlate.substring(0, 1));
            mLetterRd.setText(carPlate.substring(1, 2));
            mOneRd.setText(carPlate.substring(2, 3));
            mTwoRd.setText(carPlate.substring(3, 4));
            mThreeRd.setText(carPlate.substring(4, 5));
            mFourRd.setText(carPlate.substring(5, 6));
            mFiveRd.setText(carPlate.substring(6, 7));
        }
    }

    /**
     * 进行View初始化
     */
    private void init() {
        mGridview = (GridView) popuView.findViewById(R.id.gridview);
        mRadiogroup = (RadioGroup) popuView.findViewById(R.id.radiogroup);
        mAreaRd = (RadioButton) popuView.findViewById(R.id.area_rd);
        mLetterRd = (RadioButton) popuView.findViewById(R.id.letter_rd);
        mOneRd = (RadioButton) popuView.findViewById(R.id.one_rd);
        mTwoRd = (RadioButton) popuView.findViewById(R.id.two_rd);
        mThreeRd = (RadioButton) popuView.findViewById(R.id.three_rd);
        mFourRd = (RadioButton) popuView.findViewById(R.id.four_rd);
        mFiveRd = (RadioButton) popuView.findViewById(R.id.five_rd);
        setFocusable(true);
        // A ColorDrawable built with no color is fully transparent.
        ColorDrawable dw = new ColorDrawable();
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.popu_anim_style);
        mData = new ArrayList<String>();
        mAdapter = new ArrayAdapter<String>(mContext, R.layout.item_gv_carpaltekeypopu, mData);
        mGridview.setAdapter(mAdapter);

        areaList = Arrays.asList(mContext.getResources().getStringArray(R.array.carplate_area));
        letterList = Arrays.asList(mContext.getResources().getStringArray(R.array.carplate_letter));
        lnList = Arrays.asList(mContext.getResources().getStringArray(R.array.carplate_ln));
        endList = Arrays.asList(mContext.getResources().getStringArray(R.array.carplate_end));
    }

    /**
     * 设置监听器
     */
    private void setView() {
        // Sets alpha back to 1.0, undoing the 0.7 dim from showFromBottom, then reports
        // getCarPlate(). The listener is called without a check, so setOnDismissChageListener must
        // be called before the popup can close.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                android.view.WindowManager.LayoutParams params = ((Activity) mContext)
                        .getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) mContext).getWindow().setAttributes(params);
                mOnDismissChageListener.onDismiss(getCarPlate());
            }
        });
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the checked slot and advances one slot. For example, with two_rd checked,
                // tapping position 3 writes mData.get(3) into slot two and checks three_rd, which
                // reloads the grid from lnList.
                switch (mRadiogroup.getCheckedRadioButtonId()) {
                    case R.id.area_rd:
                        mAreaRd.setText(mData.get(position));
                        mLetterRd.setChecked(true);
                        break;
                    case R.id.letter_rd:
                        mLetterRd.setText(mData.get(position));
                        mOneRd.setChecked(true);
                        break;
                    case R.id.one_rd:
                        mOneRd.setText(mData.get(position));
                        mTwoRd.setChecked(true);
                        break;
                    case R.id.two_rd:
                        mTwoRd.setText(mData.get(position));
                        mThreeRd.setChecked(true);
                        break;
                    case R.id.three_rd:
                        mThreeRd.setText(mData.get(position));
                        mFourRd.setChecked(true);
                        break;
                    case R.id.four_rd:
                        mFourRd.setText(mData.get(position));
                        mFiveRd.setChecked(true);
                        break;
                    case R.id.five_rd:
                        mFiveRd.setText(mData.get(position));
                        // Checking area first reloads the grid with areaList, so the next showing
                        // starts at the first slot.
                        mAreaRd.setChecked(true);
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        mRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing before the switch means a checked id outside the seven slots leaves the
                // grid empty. Slots one to four share lnList.
                mData.clear();
                switch (mRadiogroup.getCheckedRadioButtonId()) {
                    case R.id.area_rd:
                        mData.addAll(areaList);
                        break;
                    case R.id.letter_rd:
                        mData.addAll(letterList);
                        break;
                    case R.id.one_rd:
                        mData.addAll(lnList);
                        break;
                    case R.id.two_rd:
                        mData.addAll(lnList);
                        break;
                    case R.id.three_rd:
                        mData.addAll(lnList);
                        break;
                    case R.id.four_rd:
                        mData.addAll(lnList);
                        break;
                    case R.id.five_rd:
                        mData.addAll(endList);
                        break;
                    default:
                        break;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // This must come after the change listener is registered at 153, so the check fires it and
        // fills the grid with areaList before the first show.
        mAreaRd.setChecked(true);
    }

    public void showFromBottom() {
        // The guard keeps a repeated call from dimming or showing the popup twice.
        if (!this.isShowing()) {
            android.view.WindowManager.LayoutParams params = ((Activity) mContext)
                    .getWindow().getAttributes();
            params.alpha = 0.7f;
            ((Activity) mContext).getWindow().setAttributes(params);

            this.showAtLocation(RootView.getRootView((Activity) mContext), android.view.Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Joins the seven slot texts in plate order. A slot never filled contributes whatever text the
     * layout gave it.
     */
    public String getCarPlate() {

        return mAreaRd.getText().toString() + mLetterRd.getText().toString() + mOneRd.getText().toString() +
                mTwoRd.getText().toString() + mThreeRd.getText().toString() + mFourRd.getText().toString() +
                mFiveRd.getText().toString();

    }

    public void setOnDismissChageListener(OnDismissChageListener onDismissChageListener) {
        this.mOnDismissChageListener = onDismissChageListener;
    }
}
