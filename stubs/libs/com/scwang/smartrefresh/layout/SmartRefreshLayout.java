package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.x: only the members this app calls.
 * Wraps one content view (its first child). A downward drag while the content is at its top,
 * released past REFRESH_DISTANCE_DP of pull, refreshes. An upward drag that ends with the content
 * unable to scroll further down, or a fling that reaches that end, loads more. Neither starts
 * while a refresh or load-more is running; finishRefresh()/finishLoadmore() end them.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, NestedScrollingParent2 {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    // The content follows the finger at half its travel; this is the content's offset that refreshes.
    private static final int REFRESH_DISTANCE_DP = 60;

    private final int touchSlop;
    private final int refreshDistance;
    private final NestedScrollingParentHelper nestedHelper = new NestedScrollingParentHelper(this);
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int state = STATE_NONE;
    private float downY;
    private float pullStartY;
    private boolean pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        return this;
    }

    private void startRefresh() {
        if (state != STATE_NONE) {
            return;
        }
        state = STATE_REFRESHING;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (state != STATE_NONE) {
            return;
        }
        state = STATE_LOADING;
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    // Sees every touch before the content does, so a pull can take the gesture over from it.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && state == STATE_NONE && ev.getY() - downY > touchSlop
                        && !content.canScrollVertically(-1)) {
                    pulling = true;
                    pullStartY = ev.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The content gives up the gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    content.setTranslationY(Math.max(0f, ev.getY() - pullStartY) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && content.getTranslationY() >= refreshDistance;
                    content.animate().translationY(0);
                    if (release) {
                        startRefresh();
                    }
                    return true;
                }
                boolean handled = super.dispatchTouchEvent(ev);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop
                        && !content.canScrollVertically(1)) {
                    startLoadmore();
                }
                return handled;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // Nested scrolling from the content (e.g. RecyclerView) tells when a fling reaches its end.
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        nestedHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        nestedHelper.onStopNestedScroll(target, type);
    }

    /**
     * The body is empty, so the content keeps every pre-scroll. The library consumes pre-scroll
     * here to push back a header or footer that is still open.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        // Drags are settled at ACTION_UP above; only a fling is handled here.
        if (type == ViewCompat.TYPE_NON_TOUCH && (dyConsumed > 0 || dyUnconsumed > 0)
                && !target.canScrollVertically(1)) {
            startLoadmore();
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedHelper.getNestedScrollAxes();
    }
}
