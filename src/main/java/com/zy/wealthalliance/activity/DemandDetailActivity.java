/*
 * Shows two tabs, each holding a DemandDetailFragment, under the title "交易查询". onCreate sets the
 * layout, binds the views and then builds the tabs, so initTabs runs after the fields are filled.
 * titles and tabTypes are parallel arrays: index i gives the tab label and the type passed to that
 * tab's fragment. The back button closes the activity.
 */
package com.zy.wealthalliance.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.TabPagerAdapter;
import com.zy.wealthalliance.fragment.DemandDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class DemandDetailActivity extends FragmentActivity {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.demand_detail_tb)
    TabLayout demandDetailTb;
    @Bind(R.id.demand_detail_vp)
    ViewPager demandDetailVp;
    private String titles[] = {"个人", "团队"};
    private String tabTypes[] = {"gr", "td"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_detail);
        ButterKnife.bind(this);
        initTabs();
    }

    private void initTabs() {
        titleName.setText("交易查询");
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // The loop is bounded by titles.length, so tabTypes must have at least as many entries
            // or the index goes out of range.
            list.add(new DemandDetailFragment(tabTypes[i]));
        }
        // One fragment is created per title, in the same order as titles, which the adapter
        // receives for the tab labels.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), list, titles, "1");
        if (demandDetailVp == null) {
            return;
        }
        demandDetailVp.setAdapter(pagerAdapter);
        demandDetailVp.setOffscreenPageLimit(0);
        // Tabs are created from the pager adapter, so the adapter must be set first.
        demandDetailTb.setupWithViewPager(demandDetailVp);
    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {
        this.finish();
    }
}
