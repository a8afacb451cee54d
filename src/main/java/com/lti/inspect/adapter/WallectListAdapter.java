/*
 * Renders wallet bill entries. Each row shows a description, a date, a signed amount, a type icon
 * and a status text. Bill type decides the sign, the icon and the amount color, and bill status
 * picks one of three localized labels. The amount color is reset from a per-holder default on
 * every bind, so recycled rows don't carry the previous row's color.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.WalletListBean;

import java.util.List;

/**
 * 我的钱包适配器
 */

public class WallectListAdapter extends RecyclerView.Adapter<WallectListAdapter.MyViewHolder> {
    private Context mcontext;
    private List<WalletListBean.DataBean.InspectorBillInfoListBean> arrayList;
    private ColorStateList colors;
    public WallectListAdapter(Context context, List<WalletListBean.DataBean.InspectorBillInfoListBean> datas) {
        this.arrayList = datas;
        mcontext = context;
        // Withdrawal rows use this color; other rows restore the amount view's original color.
        colors=mcontext.getResources().getColorStateList(R.color.black);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallet_view, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Restoring the holder's captured color first means only type 2 rows end up black, even
        // when a recycled view last showed a withdrawal.
        holder.txt_wallet_amount.setTextColor(holder.defaultAmountColors);
        // Type 1 and any unrecognized type render the same way, with a "+" sign and the income
        // icon. For example, a total fee of 50 shows as "+50", while type 2 shows "-50" in black
        // with the withdrawal icon.
        if(arrayList.get(position).getBillType().equals("1")){
            holder.txt_wallet_amount.setText("+"+arrayList.get(position).getTotalFee());
            holder.image_type.setImageResource(R.mipmap.icon_reb_bgs);
        }else if(arrayList.get(position).getBillType().equals("2")){
            holder.txt_wallet_amount.setText("-"+arrayList.get(position).getTotalFee());
            holder.txt_wallet_amount.setTextColor(colors);
            holder.image_type.setImageResource(R.mipmap.icon_withdrw_bgs);
        }else {
            holder.txt_wallet_amount.setText("+"+arrayList.get(position).getTotalFee());
            holder.image_type.setImageResource(R.mipmap.icon_reb_bgs);
        }
        // Only statuses "0", "1" and "2" set the text. Any other value leaves what the view
        // already held, which on a recycled row is the previous item's status.
        if( arrayList.get(position).getBillStatus().equals("0")){
            holder.txt_status.setText(mcontext.getString(R.string.under_review));
        }else if( arrayList.get(position).getBillStatus().equals("1")){
            holder.txt_status.setText(mcontext.getString(R.string.succeed));
        }else if( arrayList.get(position).getBillStatus().equals("2")){
            holder.txt_status.setText(mcontext.getString(R.string.be_defeated));
        }
        // Description and date are shown exactly as the bean supplies them, with no formatting
        // here.
        holder.txt_wallet_title.setText(arrayList.get(position).getBillDesc());
        holder.txt_wallet_date.setText(arrayList.get(position).getBillDate());


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_wallet_title;
        private TextView txt_wallet_amount;
        private TextView txt_wallet_date;
        private TextView tv_number;
        private ImageView image_type;
        private TextView txt_status;
        /**
         * Text colors read from the freshly inflated amount view before any bind changes them, and
         * used as the reset value on each bind.
         */
        private ColorStateList defaultAmountColors;
        public MyViewHolder(View itemView) {
            super(itemView);
            image_type=(ImageView)itemView.findViewById(R.id.image_type);
            txt_wallet_title = (TextView) itemView.findViewById(R.id.txt_wallet_title);
            txt_wallet_amount = (TextView) itemView.findViewById(R.id.txt_wallet_amount);
            defaultAmountColors = txt_wallet_amount.getTextColors();
            txt_wallet_date=(TextView)itemView.findViewById(R.id.txt_wallet_date);
            txt_status=(TextView)itemView.findViewById(R.id.txt_status);
        }
    }
}
