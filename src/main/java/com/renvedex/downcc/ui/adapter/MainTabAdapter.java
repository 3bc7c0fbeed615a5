package com.renvedex.downcc.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.renvedex.downcc.base.BaseFragment;

import java.util.List;

/**
 * 首页底部五个标签的页面
 */
public class MainTabAdapter extends MyViewPagerAdapter {

    public MainTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm, fragments);
    }
}
