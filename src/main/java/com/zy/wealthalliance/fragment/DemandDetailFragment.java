/*
 * Hosts a three-tab pager for one demand id. Tabs 0 and 1 show MachineListFragment filtered by a
 * type flag, and tab 2 shows KyRecordFragment; all three are built when the view is created. The
 * views are bound first, then the pager is filled and linked to the tab strip, and the fields are
 * unbound when the view goes away.
 */
package com.zy.wealthalliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.TabPagerAdapter;
import com.zy.wealthalliance.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DemandDetailFragment extends BaseLazyFragment {
    String demandId;
    @Bind(R.id.demand_detail_tb)
    TabLayout demandDetailTb;
    @Bind(R.id.demand_detail_vp)
    ViewPager demandDetailVp;
    private String[] tabTitles = {"已激活", "未激活", "交易记录"};
    /**
     * Read by index alongside tabTitles. Only entries 0 and 1 reach MachineListFragment, so tab 0
     * gets 'T' and tab 1 gets 'F'.
     */
    private String[] tabTypes = {"T", "F", "T"};

    public DemandDetailFragment(String demandId) {
        this.demandId = demandId;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_demand_detail, null);
        ButterKnife.bind(this, contentView);
        setupViewPager();
        return contentView;
    }

    private void setupViewPager() {
        List<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 2) {
                mFragments.add(new KyRecordFragment(demandId));
            } else {
                mFragments.add(new MachineListFragment(tabTypes[i], demandId));
            }
        }
        // The child manager makes the page fragments live inside this fragment's lifecycle rather
        // than the activity's.
        FragmentManager fm = getChildFragmentManager();
        TabPagerAdapter mPageAdapter = new TabPagerAdapter(fm, mFragments, tabTitles, "1");
        if (demandDetailVp == null) return;
        demandDetailVp.setAdapter(mPageAdapter);//给ViewPager设置适配器
        demandDetailVp.setOffscreenPageLimit(0);
        // Must come after setAdapter, because TabLayout builds its tabs from the titles of the
        // pager's current adapter.
        demandDetailTb.setupWithViewPager(demandDetailVp);//将TabLayout和ViewPager关联起来。
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void loadData() {
    }

}
