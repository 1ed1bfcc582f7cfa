/*
 * Stand-in for InfiniteIndicator's BaseSliderView (cn.lightsky.infiniteindicator, served by no
 * registry here): one page of the carousel, a picture loaded from its address (Picasso), with an
 * error picture, a scale type, a bundle of extras and a click listener.
 */
package cn.lightsky.infiniteindicator.indicator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public abstract class BaseSliderView {
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    private final Context context;
    private final Bundle bundle = new Bundle();
    private String url;
    private int errorRes;
    private ScaleType scaleType = ScaleType.Fit;
    private OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    public BaseSliderView showImageResForError(int res) {
        errorRes = res;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        listener = l;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getUrl() {
        return url;
    }

    public Context getContext() {
        return context;
    }

    /** The page's view: the picture, loaded from the address, clickable. */
    public View getView() {
        ImageView iv = new ImageView(context);
        iv.setScaleType(scaleType == ScaleType.Fit ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        if (url != null && !url.isEmpty()) {
            if (errorRes != 0) {
                Picasso.with(context).load(url).error(errorRes).into(iv);
            } else {
                Picasso.with(context).load(url).into(iv);
            }
        } else if (errorRes != 0) {
            iv.setImageResource(errorRes);
        }
        iv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSliderClick(this);
            }
        });
        return iv;
    }
}
