/*
 * Lists products in a RecyclerView where one row at a time is selected and carries a purchase
 * count of at least 1. The count is capped by the product's max. fillData draws the selected row
 * with the shared count and every other row with "1". It wires add and reduce buttons to
 * CountClickListener instances seeded from the shown count. Each click adjusts the count, reports
 * count, total price and product id to the CountChangeListener, then calls setSelectedPosition to
 * redraw. setCountChangeListener must be called before any button is pressed, since onClick calls
 * the listener without a null check.
 */
package com.zy.wealthalliance.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.EntrepreneurshipBean;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

import java.math.BigDecimal;

public class EntrepreneurshipAdapter extends BGARecyclerViewAdapter<EntrepreneurshipBean.ProductList> {

    int selectedPosition = 0;//默认选中的位置是0
    /**
     * The count of the selected row only, stored as text; fillData copies it into that row's
     * tv_num.
     */
    String count = "1";
    Context context;
    Activity activity;
    CountChangeListener listener;

    public void setCountChangeListener(CountChangeListener listener) {
        this.listener = listener;
    }

    public EntrepreneurshipAdapter(RecyclerView recyclerView, Context context, Activity activity, int selectedPosition) {
        super(recyclerView, R.layout.cy_item);
        this.context = context;
        this.activity = activity;
        this.selectedPosition = selectedPosition;
    }

    /**
     * 设置选择Item
     */
    public void setSelectedPosition(int position) {
        // Switching rows resets the count to "1" and redraws both the new and the old row, so the
        // old one returns to "1".
        if (position != selectedPosition) {
            count = "1";
            int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
            notifyItemChanged(oldPosition);
        } else {
            // Reselecting the same row keeps the count and redraws that row with it.
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EntrepreneurshipBean.ProductList item) {
        helper.getTextView(R.id.cy_item_name).setText(item.getTitle() + "(" + item.getMachine_type() +")");
        helper.getTextView(R.id.cy_item_price1).setText(item.getMoney());
        helper.getTextView(R.id.cy_item_price2).setText(item.getActivate_money());
        helper.getTextView(R.id.cy_item_num).setText("元/" + item.getNumber() + "台");
        helper.getTextView(R.id.cy_item_intro).setText(item.getRemarks());
        GlideImageHelper.display(activity, null, item.getImg(),
                helper.getImageView(R.id.cy_item_img), R.mipmap.bg_default);
        if (position == selectedPosition) {
            helper.getView(R.id.cy_item_rl).setSelected(true);
            helper.getTextView(R.id.tv_num).setText(count);
        } else {
            helper.getView(R.id.cy_item_rl).setSelected(false);
            helper.getTextView(R.id.tv_num).setText("1");
        }
        // Reading back the shown text seeds both listeners with what the user sees; each rebind
        // after notifyItemChanged builds new listeners from the updated text.
        String shown = helper.getTextView(R.id.tv_num).getText().toString();
        helper.getImageView(R.id.ic_add).setOnClickListener(new CountClickListener(item, shown, position));
        helper.getImageView(R.id.ic_reduce).setOnClickListener(new CountClickListener(item, shown, position));
    }

    class CountClickListener implements View.OnClickListener {
        private EntrepreneurshipBean.ProductList product;
        int maxCount;
        private int count;
        int position;

        public CountClickListener(EntrepreneurshipBean.ProductList product, String count, int position) {
            this.product = product;
            int countInt = Integer.parseInt(count);
            // max must be an integer string, or parseInt throws NumberFormatException during
            // binding.
            this.maxCount = Integer.parseInt(product.getMax());
            this.count = countInt;
            this.position = position;
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ic_add:
                    // The add button stops only when count equals maxCount exactly.
                    if (count == maxCount) {
                        Toast.makeText(context, "已达到购买上限", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        count = count + 1;
                        break;
                    }
                case R.id.ic_reduce:
                    // The reduce button never goes below 1.
                    if (count == 1) {
                        Toast.makeText(context, "已经为最小值", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        count = count - 1;
                        break;
                    }
            }
            // This runs even when a limit was hit. For example, with max 3 and count 3, pressing
            // add shows the toast and still reports 3 at three times the price.
            String money = product.getMoney();
            EntrepreneurshipAdapter.this.count = "" + count;
            // Money must parse as a decimal. Example: money "318.80" with count 3 reports 956.4.
            BigDecimal unitPrice = new BigDecimal(money);
            // Tapping a button on an unselected row reports count 1 at the unit price. The
            // following setSelectedPosition resets the count to "1", so the first tap only selects
            // the row.
            if (selectedPosition != position){
                listener.onCountChanged(1, unitPrice.doubleValue(), product.getProduct_id());
            }
            else {
                listener.onCountChanged(count, unitPrice.multiply(new BigDecimal(count)).doubleValue(), product.getProduct_id());
            }
            // The adapter count was set from this listener's count just above, so the same-row
            // redraw shows the new value.
            setSelectedPosition(position);
        }
    }

    public interface CountChangeListener {
        /**
         * count is the selected quantity, money the unit price times count as a double, and id the
         * product id.
         */
        void onCountChanged(int count, double money, String id);//回调的接口
    }
}
