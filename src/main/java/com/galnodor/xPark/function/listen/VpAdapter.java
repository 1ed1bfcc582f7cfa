package com.galnodor.xPark.function.listen;

import android.support.v4.app.FragmentManager;

import com.galnodor.xPark.adapter.VPFragmentAdapter;
import com.galnodor.xPark.base.BaseFragment;

import java.util.List;

/**
 * The listen tabs' name for VPFragmentAdapter.
 */
public class VpAdapter extends VPFragmentAdapter {
    public VpAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
