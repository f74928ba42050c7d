package com.ellafen.healthygourd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ellafen.healthygourd.bean.HealthArchivesAnalysisBean;
import com.ellafen.healthygourd.ui.activity.health.HealthAnalysisDataFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that creates one HealthAnalysisDataFragment per bean and caches it in fragments.
 */
public class HealthArchiveViewPageAdapter extends FragmentPagerAdapter {

    private List<HealthArchivesAnalysisBean> dataList;
    private List<HealthAnalysisDataFragment> fragments;

    public HealthArchiveViewPageAdapter(FragmentManager fm, List<HealthArchivesAnalysisBean> List) {
        super(fm);
        this.dataList = List;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int pos) {
        HealthAnalysisDataFragment f = null;
        // Pages may be requested in any order; slots below pos that are not yet created are
        // padded with null until they are requested.
        if (pos >= fragments.size() || fragments.get(pos) == null) {
            f = HealthAnalysisDataFragment.newInstance(dataList.get(pos));
            while (fragments.size() <= pos) {
                fragments.add(null);
            }
            fragments.set(pos, f);
        } else {
            // A cached page is never rebuilt, so later changes to
            // dataList are not reflected in cached pages.
            f = fragments.get(pos);
        }
        return f;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }
}
