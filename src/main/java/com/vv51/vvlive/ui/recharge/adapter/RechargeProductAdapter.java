/*
 * Adapts a list of AppPayItem products to recharge rows, one per product, showing its count, its
 * price and an optional bonus tip. Rows are reused through a ViewHolder kept in each view's tag,
 * and a null product list reads as empty.
 */
package com.vv51.vvlive.ui.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.AppPayItem;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeProductAdapter extends BaseAdapter {
    private static final Logger2 LOG = Logger2.getLogger(RechargeProductAdapter.class);

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as given; a null list makes the adapter report zero rows.
     */
    private List<AppPayItem> products;

    public RechargeProductAdapter(Context context, List<AppPayItem> products) {
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);
    }

    private ViewHolder holder = null;

    @Override
    public int getCount() {
        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return products != null ? products.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_recharge_product, null);

            holder.diamondCountTv = (TextView) convertView.findViewById(R.id.diamond_count_tv);
            holder.moneyCountTv = (TextView) convertView.findViewById(R.id.money_count_tv);
            holder.diamondIcon = (ImageView) convertView.findViewById(R.id.recharge_product_diamond);
            holder.diamondTipTv = (TextView) convertView.findViewById(R.id.recharge_product_diamond_tip_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is reset on every bind because a recycled row may carry state from an earlier
        // product.
        holder.diamondCountTv.setVisibility(View.VISIBLE);
        holder.moneyCountTv.setVisibility(View.VISIBLE);
        holder.diamondIcon.setVisibility(View.VISIBLE);
        holder.diamondCountTv.setText(String.format(context.getString(R.string.charge_value), products.get(position).prodCount));
        
        // The pattern keeps no fraction digits and rounds half-even, so a price of 6.0 shows as ¥6
        // and 7.5 shows as ¥8.
        DecimalFormat decimalFormat = new DecimalFormat("#");
        
        holder.moneyCountTv.setText("¥" + decimalFormat.format(products.get(position).price).toString());

        // The tip appears only when remarks is non-null and non-empty; otherwise it is hidden so a
        // reused row doesn't keep an old tip.
        if (products.get(position).remarks != null && !products.get(position).remarks.equals("")) {
            holder.diamondTipTv.setVisibility(View.VISIBLE);
            holder.diamondTipTv.setText("赠送" + products.get(position).remarks + "钻石");
        } else {
            holder.diamondTipTv.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Child views of one row, found once at inflation and cached in the row's tag.
     */
    public class ViewHolder {
        /** 充值的钻石数量 */
        TextView diamondCountTv;
        /** 支付的金额*/
        TextView moneyCountTv;

        ImageView diamondIcon;
        /** 赠送的钻石数量*/
        TextView diamondTipTv;
    }
}
