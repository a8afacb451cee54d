/*
 * Shows one row per BankInfoBean.DataBean in a RecyclerView with the bank name and card-number
 * tail taken straight from the bean, and offers a static helper that masks a full card number.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.BankInfoBean;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.MyViewHolder> {
    private Context mcontext;
    private List<BankInfoBean.DataBean> arrayList;
    private Handler handler;


    public BankListAdapter(Context mcontext, List<BankInfoBean.DataBean> arrayList) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_bank_view, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_bankname.setText(arrayList.get(position).getBankName());
        // The tail is displayed as delivered by the bean; BankCard is not applied when binding.
        holder.txt_end_num.setText(arrayList.get(position).getBankCardNumTail());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_bankname; //开户行名称
        private TextView tv_number; //卡号
        private TextView txt_end_num; //卡号尾号




        public MyViewHolder(View itemview) {
            super(itemview);
            txt_bankname = (TextView) itemview.findViewById(R.id.txt_bankname);
            txt_end_num = (TextView) itemview.findViewById(R.id.txt_end_num);


        }
    }


    /**
     * 格式化卡号，只显示前四位和第13到16位
     */
    public static String BankCard(String bankCard) {
        String cardNumber;
        // Needs at least 16 characters, or substring throws StringIndexOutOfBoundsException;
        // characters 5 to 12 become the mask and anything after the 16th is dropped. Example:
        // 1234567812345678 gives "1234  ****  ****  5678".
        cardNumber = bankCard.substring(0, 4) + "  ****  ****  " + bankCard.substring(12, 16);

        return cardNumber;


    }
}
