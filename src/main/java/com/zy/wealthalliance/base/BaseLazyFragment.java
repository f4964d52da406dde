/*
 * Builds this fragment's view once and runs the subclass's loadData at most once, when the view
 * exists and the visibility hint is true. setUserVisibleHint and onCreateView both call onVisible,
 * which holds the guards, so whichever of the two runs last triggers the load. One loading dialog
 * is built lazily and shared by showLoading and hideLoading.
 */
package com.zy.wealthalliance.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.view.LoadingDialog;

/**
 * Subclasses supply the view and a one-time data load. Loading waits until the view exists and getUserVisibleHint()
 * returns true.
 */
public abstract class BaseLazyFragment extends Fragment {
    /**
     * Set by onCreateView. Until then onVisible never loads, because a hint that arrives first has
     * no view to fill.
     */
    private boolean viewCreated;
    private boolean dataLoaded;
    /**
     * Kept across onCreateView calls, so a recreated view hierarchy reuses the first view and
     * skips createView.
     */
    private View rootView;
    private LoadingDialog loadingDialog =null;
    public boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This branches on getUserVisibleHint(): onVisible runs when it returns true, otherwise onInvisible.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onInvisible() {
        visible = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater
            , ViewGroup container
            , Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
            viewCreated = true;
            onVisible();
        }
        return rootView;
    }

    // Loads the data only once, the first time the view exists and is visible.
    protected void onVisible() {
        visible = true;
        // Example: the hint turns true before the view exists, so viewCreated is false and this
        // returns; onCreateView then calls onVisible and the load runs.
        if (dataLoaded || !viewCreated || !getUserVisibleHint()) {
            return;
        }
        // Set before loadData, so a call back into onVisible during the load cannot load a second
        // time.
        dataLoaded = true;
        loadData();
    }
    protected abstract View createView(LayoutInflater inflater
            , ViewGroup container
            , Bundle savedInstanceState);

    protected abstract void loadData();


    public void showLoading(Context mContext) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.style.MyDialog);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
                // The dialog is dropped after dismissing, so the next showLoading builds a fresh
                // one from the context it is given.
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
