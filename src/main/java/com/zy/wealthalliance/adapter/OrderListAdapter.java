/*
 * Lists orders of one kind chosen by orderType and wires each row's two buttons by that kind. Type
 * 1 shows logistics text in a popup and loads a machine list. Type 2 asks for shipping, and type 3
 * opens SubmitPayActivity for payment or deletes after confirmation. Requests go through
 * RequestDispatcher with action codes 100051 to 100053, and the replies return to urlRequestEnd,
 * since this adapter is its own RequestListener. Fields carry state from a click to its reply:
 * clickedView anchors the popup, pendingPosition names the row to remove, and syPlatforms feeds
 * the machine dialog. Popups close themselves after three seconds through a Timer and a Handler.
 */
package com.zy.wealthalliance.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.activity.SubmitPayActivity;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.bean.MyOrderBean;
import com.zy.wealthalliance.bean.SyPlatformBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.ToastUtil;
import com.zy.wealthalliance.utils.image.GlideImageHelper;
import com.zy.wealthalliance.view.ConfirmDialog;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class OrderListAdapter extends RecyclerView.Adapter<OrderViewHolder> implements RequestListener {
    /**
     * The list is held by reference, and a successful delete removes from it, so the caller's list
     * shrinks too.
     */
    List<MyOrderBean.MyOrder> orders;
    /**
     * Values 1, 2 and 3 choose the button looks and actions for every row. Other values set no
     * backgrounds, and clicks then do nothing.
     */
    private int orderType;
    private Context context;
    /**
     * Built on the first showPopup and reused afterwards; later calls only replace its content
     * view.
     */
    private PopupWindow popupWindow;
    /**
     * Timer of the latest popup. It is cancelled and replaced on each showPopup.
     */
    private Timer timer;
    /**
     * Created lazily by showConfirmDialog and nulled by dismissConfirmDialog, so each confirmation
     * gets a fresh dialog.
     */
    private ConfirmDialog confirmDialog;
    List<SyPlatformBean> syPlatforms;
    PlatformDialogAdapter machineAdapter;
    RecyclerView dialogRecycler;
    /**
     * Set on each right-button click and used by showPopup as its anchor. The shipping reply's
     * popup therefore appears beside the button that sent the request.
     */
    View clickedView;
    /**
     * Row removed when a delete (100053) succeeds. It is written when the delete button is tapped,
     * because the reply carries no row index.
     */
    int pendingPosition;
    Activity activity;

    /**
     * context serves inflation, images, requests and starting activities, while activity is what
     * ConfirmDialog is built on.
     */
    public OrderListAdapter(List<MyOrderBean.MyOrder> orders, Context context, int orderType, Activity activity) {
        this.orders = orders;
        this.orderType = orderType;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of the row's root from XML are not
        // applied.
        View v = View.inflate(parent.getContext(), R.layout.my_order_item, null);
        return new OrderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        // Each bind sets the count with a " 台" suffix and the money with a "¥ " prefix.
        holder.numText.setText(orders.get(position).getCount() + " 台");
        holder.moneyText.setText("¥ " + orders.get(position).getOrder_money());
        GlideImageHelper.display(context, null, orders.get(position).getImg(), holder.orderImage, R.mipmap.bg_default);
        // The time shows only when it is non-empty and non-null; otherwise the view is blanked, so a
        // recycled row keeps no other order's time. The null check matters because "".equals(null)
        // is false.
        if (!"".equals(orders.get(position).getCreated_at()) && orders.get(position).getCreated_at() != null) {
            holder.timeText.setText(orders.get(position).getCreated_at());
        } else {
            holder.timeText.setText("");
        }
        holder.orderNoText.setText(orders.get(position).getOrder_id());
        // For example, type 2 hides the left button and gives the right one the notice_delivery
        // background.
        if (orderType == 1) {
            holder.rightButton.setBackgroundResource(R.drawable.look_wl);
            holder.leftButton.setBackgroundResource(R.drawable.look_machine);
        } else if (orderType == 2) {
            holder.rightButton.setBackgroundResource(R.drawable.notice_delivery);
            holder.leftButton.setVisibility(View.GONE);
        } else if (orderType == 3) {
            holder.rightButton.setBackgroundResource(R.drawable.sure_pay);
            holder.leftButton.setText("删除订单");
        }
        // New listeners are set on every bind and capture this bind's holder and position.
        holder.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the type check, so a popup shown now or from the shipping reply
                // anchors beside this button.
                clickedView = holder.rightButton;
                //待收货
                if (orderType == 1) {
                    showPopup(orders.get(position).getLogistics());
                    //待发货
                } else if (orderType == 2) {
                    sendGoods(orders.get(position).getOrder_id());
                    //待付款
                } else if (orderType == 3) {
                    Intent intent = new Intent(context, SubmitPayActivity.class);
                    intent.putExtra("orderNo", orders.get(position).getOrder_id());
                    intent.putExtra("money", orders.get(position).getOrder_money());
                    context.startActivity(intent);
                }
            }
        });

        holder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //待收货
                if (orderType == 1) {
                    // Only requests the machines; the dialog opens later, when urlRequestEnd gets
                    // a successful 100051 reply.
                    loadMachines(orders.get(position).getOrder_id());
                    //待付款
                } else if (orderType == 3) {
                    pendingPosition = position;
                    // Both buttons close the dialog first; only ok sends the delete, and the row
                    // stays until the server confirms it.
                    showConfirmDialog(R.layout.dialog_confirm, null, "确定要删除该订单吗？", "删除", "取消", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancle://取消
                                    dismissConfirmDialog();
                                    break;
                                case R.id.ok://确定删除
                                    dismissConfirmDialog();
                                    deleteOrder(orders.get(position).getOrder_id());
                                    break;

                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Shows text in a popup left of clickedView, vertically centred on it, closing it after three
     * seconds.
     */
    private void showPopup(String text) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.order_popup, null);
        TextView popupTV = (TextView) contentView.findViewById(R.id.order_popup_tv);
        popupTV.setText(text);
        // The first call builds a focusable, WRAP_CONTENT popup; setting a background drawable
        // lets touches outside dismiss it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            popupWindow.setContentView(contentView);
        }
        // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural size before it is
        // shown. Example: a view at x=500, y=300, 60 tall, and a popup 200 wide and 40 tall gives
        // the popup x=300 and y=300+30-20-5=305.
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // 获取点击控件的位置信息
        int[] location = new int[2];
        // 获取在整个屏幕内的绝对坐标
        clickedView.getLocationOnScreen(location);
        // 在控件左侧、垂直居中显示
        popupWindow.showAtLocation(clickedView, Gravity.NO_GRAVITY,
                (location[0] - width), location[1]
                        + clickedView.getHeight() / 2 - height / 2 - 5);
        //执行销毁
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                dismissHandler.sendMessage(message);
            }
        };
        // Closes the popup after 3 seconds; the previous popup's timer is cancelled, so it neither
        // lingers nor closes this one early. The timer runs on its own thread, so it posts to
        // dismissHandler, which handles the message on the looper of the thread that created the
        // adapter.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(task, 3 * 1000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so
     * dismiss runs there and not on the Timer thread. It acts only on what == 1.
     */
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    };

    @Override
    public void urlRequestEnd(CallBackResult result) {
        //加载机具型号
        if (result.requestAction == 100051) {
            if (result.success) {
                // result.obj is cast unchecked to the machine list and kept for showMachineDialog.
                syPlatforms = (List<SyPlatformBean>) result.obj;
                showMachineDialog();
            }
        } else if (result.requestAction == 100052) {
            if (result.success) {
                showPopup("已为您通知客服发货！");
            }
        } else if (result.requestAction == 100053) {
            if (result.success) {
                // When the removed row was not the last, the rows after it are marked changed so
                // they rebind with their new positions. Example: five orders and pendingPosition 1
                // leave four, so three rows rebind starting at 1.
                orders.remove(pendingPosition);
                notifyItemRemoved(pendingPosition);
                if (pendingPosition != orders.size()) {
                    notifyItemRangeChanged(pendingPosition, orders.size() - pendingPosition);
                }
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // Every failed request, whatever its action code, shows the same toast; pendingPosition
        // and the dialogs are left as they are.
        ToastUtil.show("网络好像有点问题，请稍后再试");
    }

    /**
     * The three request helpers send only the order id and differ only in their action code.
     */
    private void loadMachines(String orderNo) {
        Map<String, String> params = ApiRequests.orderIdParams(orderNo);
        RequestDispatcher.getInstance().dispatch(context, params, this, 100051, 2, 1);
    }

    private void sendGoods(String orderNo) {
        Map<String, String> params = ApiRequests.orderIdParams(orderNo);
        RequestDispatcher.getInstance().dispatch(context, params, this, 100052, 2, 1);
    }

    private void deleteOrder(String orderNo) {
        Map<String, String> params = ApiRequests.orderIdParams(orderNo);
        RequestDispatcher.getInstance().dispatch(context, params, this, 100053, 2, 1);
    }

    /**
     * Builds a new dialog on each machine reply with a fresh PlatformDialogAdapter over
     * syPlatforms, overwriting the adapter and RecyclerView fields.
     */
    private void showMachineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //获取要填充的布局
        View view = LayoutInflater.from(context).inflate(R.layout.list_dialog, null);
        dialogRecycler = (RecyclerView) view.findViewById(R.id.dialog_recycle);
        TextView title = (TextView) view.findViewById(R.id.textView);
        title.setText("机具列表");
        machineAdapter = new PlatformDialogAdapter(dialogRecycler, 2);
        machineAdapter.setData(syPlatforms);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        dialogRecycler.setLayoutManager(linearLayoutManager);
        dialogRecycler.setAdapter(machineAdapter);
        //设置Dialog显示
        builder.setView(view);
        builder.create().show();
    }

    /**
     * Reuses a live dialog or builds one on activity; backAllow is applied before every show.
     */
    public void showConfirmDialog(int layout, String ok, String content, String title, String cancel, boolean backAllow, View.OnClickListener onClickListener) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(activity);
        }
        confirmDialog.setBackAllowed(backAllow);
        confirmDialog.show(layout, ok, content, true, title, cancel, onClickListener);
    }

    /**
     * Nulling the field makes the next showConfirmDialog build a new dialog; without a dialog this
     * does nothing.
     */
    public void dismissConfirmDialog() {
        if (null != confirmDialog) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }
}
