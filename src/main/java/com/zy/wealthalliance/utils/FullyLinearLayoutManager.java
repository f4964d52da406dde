/*
 * Adds nothing to LinearLayoutManager; its one constructor gives the default vertical layout, and
 * the subclass only gives these nested lists a type of their own.
 */
package com.zy.wealthalliance.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for lists laid out at full height inside a scrolling page;
 * RecyclerView measures wrap_content lists with it. Callers turn its own scrolling off.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
