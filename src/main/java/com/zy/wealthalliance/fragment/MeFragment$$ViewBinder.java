/*
 * Connects MeFragment to its inflated layout. bind looks up each view by id inside the source view
 * and casts it into the matching fragment field. For the clickable ids it also installs a
 * debouncing listener that forwards to the fragment's single onClick, which tells views apart by
 * their id. unbind clears every field that bind assigned; the listeners stay on the views. bind
 * has to run on an inflated layout before any field is read, and MeFragment calls the two from
 * onCreateView and onDestroyView.
 */
package com.zy.wealthalliance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

/**
 * T only has to be MeFragment or a subclass, because the binder touches nothing but the fields and
 * the onClick method that T inherits.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root view handed over by the fragment, and finder resolves every id within it.
     * findRequiredView fails with an exception that quotes the given description when an id is
     * missing from the layout, so a layout without any of these ids stops binding instead of
     * leaving a null field behind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the type of the field, so me_face must be an
        // ImageView and me_xxtz a MarqueeView; a mismatch also fails with the quoted description.
        target.me_face = finder.castView(finder.findRequiredView(source, R.id.me_face, "field 'me_face'"), R.id.me_face, "field 'me_face'");
        target.me_xxtz = finder.castView(finder.findRequiredView(source, R.id.me_xxtz, "field 'me_xxtz'"), R.id.me_xxtz, "field 'me_xxtz'");
        target.indexName = finder.castView(finder.findRequiredView(source, R.id.index_name, "field 'indexName'"), R.id.index_name, "field 'indexName'");
        target.indexTel = finder.castView(finder.findRequiredView(source, R.id.index_tel, "field 'indexTel'"), R.id.index_tel, "field 'indexTel'");
        target.indexTjr = finder.castView(finder.findRequiredView(source, R.id.index_tjr, "field 'indexTjr'"), R.id.index_tjr, "field 'indexTjr'");
        target.meKtxNum = finder.castView(finder.findRequiredView(source, R.id.me_ktx_num, "field 'meKtxNum'"), R.id.me_ktx_num, "field 'meKtxNum'");
        target.meZsrNum = finder.castView(finder.findRequiredView(source, R.id.me_zsr_num, "field 'meZsrNum'"), R.id.me_zsr_num, "field 'meZsrNum'");
        // This one local is reused for every view that needs a listener, whether or not it is also
        // stored in a field.
        View view;
        // The description names both the field and the method, so an error for a missing view
        // covers both bindings at once.
        view = finder.findRequiredView(source, R.id.me_jycx, "field 'me_jycx' and method 'onClick'");
        target.me_jycx = finder.castView(view, R.id.me_jycx, "field 'me_jycx'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap starts one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through unchanged so that onClick can switch on its
                // id.
                target.onClick(clickedView);
            }
        });
        target.index_sm = finder.castView(finder.findRequiredView(source, R.id.index_sm, "field 'index_sm'"), R.id.index_sm, "field 'index_sm'");
        target.demandGrJhZr = finder.castView(finder.findRequiredView(source, R.id.demand_gr_jh_zr, "field 'demandGrJhZr'"), R.id.demand_gr_jh_zr, "field 'demandGrJhZr'");
        target.demandGrJhDy = finder.castView(finder.findRequiredView(source, R.id.demand_gr_jh_dy, "field 'demandGrJhDy'"), R.id.demand_gr_jh_dy, "field 'demandGrJhDy'");
        target.demandGrJhLj = finder.castView(finder.findRequiredView(source, R.id.demand_gr_jh_lj, "field 'demandGrJhLj'"), R.id.demand_gr_jh_lj, "field 'demandGrJhLj'");
        target.demandTdJhZr = finder.castView(finder.findRequiredView(source, R.id.demand_td_jh_zr, "field 'demandTdJhZr'"), R.id.demand_td_jh_zr, "field 'demandTdJhZr'");
        target.demandTdJhDy = finder.castView(finder.findRequiredView(source, R.id.demand_td_jh_dy, "field 'demandTdJhDy'"), R.id.demand_td_jh_dy, "field 'demandTdJhDy'");
        target.demandTdJhLj = finder.castView(finder.findRequiredView(source, R.id.demand_td_jh_lj, "field 'demandTdJhLj'"), R.id.demand_td_jh_lj, "field 'demandTdJhLj'");
        target.demandGrJylZrvalue = finder.castView(finder.findRequiredView(source, R.id.demand_gr_jyl_zrvalue, "field 'demandGrJylZrvalue'"), R.id.demand_gr_jyl_zrvalue, "field 'demandGrJylZrvalue'");
        target.demandGrJylDyvalue = finder.castView(finder.findRequiredView(source, R.id.demand_gr_jyl_dyvalue, "field 'demandGrJylDyvalue'"), R.id.demand_gr_jyl_dyvalue, "field 'demandGrJylDyvalue'");
        target.demandTdJylZrvalue = finder.castView(finder.findRequiredView(source, R.id.demand_td_jyl_zrvalue, "field 'demandTdJylZrvalue'"), R.id.demand_td_jyl_zrvalue, "field 'demandTdJylZrvalue'");
        target.demandTdJylDyvalue = finder.castView(finder.findRequiredView(source, R.id.demand_td_jyl_dyvalue, "field 'demandTdJylDyvalue'"), R.id.demand_td_jyl_dyvalue, "field 'demandTdJylDyvalue'");
        // demand_ll is both stored and clickable, because the fragment changes its visibility and
        // also opens the detail screen from it.
        view = finder.findRequiredView(source, R.id.demand_ll, "field 'demand_ll' and method 'onClick'");
        target.demand_ll = finder.castView(view, R.id.demand_ll, "field 'demand_ll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.demandGrJybsDyvalue = finder.castView(finder.findRequiredView(source, R.id.demand_gr_jybs_dyvalue, "field 'demandGrJybsDyvalue'"), R.id.demand_gr_jybs_dyvalue, "field 'demandGrJybsDyvalue'");
        target.demandGrJybslj = finder.castView(finder.findRequiredView(source, R.id.demand_gr_jybslj, "field 'demandGrJybslj'"), R.id.demand_gr_jybslj, "field 'demandGrJybslj'");
        target.demandTdJybsZrvalue = finder.castView(finder.findRequiredView(source, R.id.demand_td_jybs_zrvalue, "field 'demandTdJybsZrvalue'"), R.id.demand_td_jybs_zrvalue, "field 'demandTdJybsZrvalue'");
        target.demandTdJybslj = finder.castView(finder.findRequiredView(source, R.id.demand_td_jybslj, "field 'demandTdJybslj'"), R.id.demand_td_jybslj, "field 'demandTdJybslj'");
        // From here on the views only receive a listener and are kept in no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.me_lxtjr, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.me_tx, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.me_hhr, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.me_kf, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.me_jj, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.me_sh, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.me_dd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.setting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.me_message, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.me_szmx, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // index_tz goes to the same onClick as me_message, and both of them open the message
        // screen there.
        view = finder.findRequiredView(source, R.id.index_tz, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Nulls exactly the fields bind assigned. MeFragment's request callbacks treat a null
     * demand_ll as a sign that the view is gone, so leaving that line out would let a late network
     * answer write into views of a destroyed layout.
     */
    @Override
    public void unbind(T target) {
        target.me_face = null;
        target.me_xxtz = null;
        target.indexName = null;
        target.indexTel = null;
        target.indexTjr = null;
        target.meKtxNum = null;
        target.meZsrNum = null;
        target.me_jycx = null;
        target.index_sm = null;
        target.demandGrJhZr = null;
        target.demandGrJhDy = null;
        target.demandGrJhLj = null;
        target.demandTdJhZr = null;
        target.demandTdJhDy = null;
        target.demandTdJhLj = null;
        target.demandGrJylZrvalue = null;
        target.demandGrJylDyvalue = null;
        target.demandTdJylZrvalue = null;
        target.demandTdJylDyvalue = null;
        target.demand_ll = null;
        target.demandGrJybsDyvalue = null;
        target.demandGrJybslj = null;
        target.demandTdJybsZrvalue = null;
        target.demandTdJybslj = null;
    }
}
