/*
 * Holds the views of one my_order_item row, looked up by id once when the holder is created.
 * OrderListAdapter can then set them on each bind without searching again. The fields are public
 * so the adapter writes them directly. Both buttons are TextViews whose background, text and
 * visibility the adapter changes by order type.
 */
package com.zy.wealthalliance.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zy.wealthalliance.R;

class OrderViewHolder extends RecyclerView.ViewHolder {
    public ImageView orderImage;
    public TextView numText;
    public TextView moneyText;
    public TextView timeText;
    public TextView orderNoText;
    public TextView rightButton;
    public TextView leftButton;

    public OrderViewHolder(View itemView) {
        super(itemView);
        orderImage = (ImageView) itemView.findViewById(R.id.order_item_img);
        numText = (TextView) itemView.findViewById(R.id.my_order_item_num);
        moneyText = (TextView) itemView.findViewById(R.id.my_order_item_money);
        timeText = (TextView) itemView.findViewById(R.id.my_order_item_time);
        orderNoText = (TextView) itemView.findViewById(R.id.my_order_item_orderNo);
        rightButton = (TextView) itemView.findViewById(R.id.order_item_right_btn);
        leftButton = (TextView) itemView.findViewById(R.id.order_item_left_btn);
    }
}
