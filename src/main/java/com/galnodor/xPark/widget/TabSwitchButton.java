/*
 * A two-tab switch whose selector image slides along X to mark the chosen tab. It starts on
 * DEMAND. Tapping offer slides the selector to -distance, sets OFFER and calls onLeftClick.
 * Tapping demand slides it back to 0, sets DEMAND and calls onRightClick. The two labels swap text
 * colors. While the 400 ms slide runs, both labels are unclickable. Afterwards only the unselected
 * label becomes clickable, so a tab cannot be tapped again while it is selected.
 */
package com.galnodor.xPark.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.galnodor.xPark.R;
import com.galnodor.xPark.util.DensityUtil;

public class TabSwitchButton extends LinearLayout {

    public final static int DEMAND = 0; // 停车需求
    public final static int OFFER = 1; // 共享车位

    /**
     * Starts at DEMAND and changes only inside the two click handlers. No setter exists.
     */
    private int status = DEMAND;

    @BindView(R.id.iv_selbg) ImageView ivSelbg;
    @BindView(R.id.tv_offer) TextView tvOffer;
    @BindView(R.id.tv_demand) TextView tvDemand;

    /**
     * Slide length in px, set in onMeasure, and zero before the first measure.
     */
    private int distance;
    private Context mContext;

    private LRItemClickListner lrListner;

    public TabSwitchButton(Context context) {
        this(context, null);
    }

    public TabSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * One AnimatorSet is reused for every slide. The slide animator is created on the first
     * switch.
     */
    private AnimatorSet set;
    private ObjectAnimator slide;

    public TabSwitchButton(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_tabswitchbutton_view, this, true);
        ButterKnife.bind(view);
        mContext = context;
        set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                tvOffer.setClickable(false);
                tvDemand.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Re-enables only the label that is not selected.
                if (status == DEMAND) {
                    tvOffer.setClickable(true);
                } else {
                    tvDemand.setClickable(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        set.setDuration(400);

        tvOffer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves the selector left by distance, for example from 0 to -134 px in the
                // onMeasure example.
                tranxAnimation(0, -distance);
                tvDemand.setTextColor(ContextCompat.getColor(mContext, R.color.txt_FFFFFF));
                tvOffer.setTextColor(ContextCompat.getColor(mContext, R.color.txt_2F2F2F));
                status = OFFER;
                if (lrListner != null) {
                    lrListner.onLeftClick();
                }
            }
        });

        tvDemand.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tranxAnimation(-distance, 0);
                tvDemand.setTextColor(ContextCompat.getColor(mContext, R.color.txt_2F2F2F));
                tvOffer.setTextColor(ContextCompat.getColor(mContext, R.color.txt_FFFFFF));
                status = DEMAND;
                if (lrListner != null) {
                    lrListner.onRightClick();
                }
            }
        });

        // status is DEMAND at this point, so demand starts unclickable and offer clickable.
        if (status == DEMAND) {
            tvOffer.setClickable(true);
            tvDemand.setClickable(false);
        } else {
            tvDemand.setClickable(true);
            tvOffer.setClickable(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The slide spans 117 dp less the selector width, e.g. 234 px - 100 px = 134 px at density
        // 2. The measured width is known once the children are measured, so this is recomputed on every measure.
        distance = DensityUtil.dp2px(mContext, 117) - ivSelbg.getMeasuredWidth();

    }

    private void tranxAnimation(int start, int end) {
        // The animator is added to the set only once. Later switches just change its start and end
        // values, so the set never holds duplicate slides.
        if (slide == null) {
            slide = ObjectAnimator.ofFloat(ivSelbg, "translationX", start, end);
            set.play(slide);
        } else {
            slide.setFloatValues(start, end);
        }
        set.start();
    }

    public int getStatus() {
        return status;
    }

    public void setOnSwitchChangeListener(LRItemClickListner listner) {

        lrListner = listner;
    }

    /**
     * Left maps to the offer label and right to the demand label, as the click handlers call them.
     */
    public interface LRItemClickListner {

        void onLeftClick();// 供给

        void onRightClick();// 需求
    }
}
