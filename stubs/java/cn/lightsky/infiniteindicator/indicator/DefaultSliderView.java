/*
 * Stand-in for InfiniteIndicator's DefaultSliderView (served by no registry here): a page that is
 * just its picture.
 */
package cn.lightsky.infiniteindicator.indicator;

import android.content.Context;

public class DefaultSliderView extends BaseSliderView {
    public DefaultSliderView(Context context) {
        super(context);
    }
}
