/*
 * Binds a list of inspection items to rows, each with the item name, two text fields and a radio
 * group with three choices. Every edit and choice is forwarded to one of three listeners given at
 * construction, along with the row index and the fixed positions value. setDatas replaces the
 * backing list, and setOperateStatus decides whether the inputs are disabled when a row is next
 * bound. On each bind, the text watchers stored in the views' tags and the old radio listener are
 * detached before new ones are attached, so a recycled view reports only for the row it now shows.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.NewInspectReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单检验项适配器
 **/
public class ItemReportAdapter extends RecyclerView.Adapter<ItemReportAdapter.MyViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 and no row binds until setDatas supplies items.
     */
    private List<NewInspectReportBean.DataBean.ProductArrayBean.ItemArrayBean>  arrayList = new ArrayList<>();

    private Context mcontext;
    /**
     * Set once in the constructor and passed unchanged as the first argument of every listener
     * call.
     */
    private int positions;
    private TextChDeClickListener textChDeClickListener;
    private TextChReClickListener textChReClickListener;
    private CheckClickListener checkClickListener;
    /**
     * Null until setOperateStatus is called; null or "1", "2" or "3" disables the row inputs in
     * onBindViewHolder.
     */
    private String operateStatus;

    public ItemReportAdapter(Context mcontext, int positions,TextChDeClickListener textChDeClickListener,TextChReClickListener textChReClickListener,CheckClickListener checkClickListener) {
        this.mcontext = mcontext;
        this.positions = positions;
        this.textChDeClickListener = textChDeClickListener;
        this.textChReClickListener = textChReClickListener;
        this.checkClickListener = checkClickListener;
    }

    /**
     * When a different list is passed, clear() empties the old list before the reference is
     * swapped; a caller that still holds the previous list sees it emptied.
     */
    public void setDatas(List< NewInspectReportBean.DataBean.ProductArrayBean.ItemArrayBean> arrayList) {
        if (this.arrayList != arrayList) {
            this.arrayList.clear();
        }
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * The adapter fills the first argument with the constructor's positions value and the second
     * with the row index, so the call order is the reverse of the parameter names.
     */
    public interface TextChDeClickListener {
        void textchdeclickListener(int position,int positions,String text);
    }
    public interface TextChReClickListener {
        void textchreclickListener(int position,int positions,String text);
    }
    public interface CheckClickListener {
        void checkclickListener(int position,int positions,String text);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given but attachToRoot is false, so the root's layout attributes apply
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_item_reportinfo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only disables; no branch here sets the inputs enabled again for any other status.
        if(operateStatus == null || operateStatus.equals("1") || operateStatus.equals("2") || operateStatus.equals("3")) {
            holder.edit_description.setEnabled(false);
            holder.edit_reference.setEnabled(false);
            holder.radio_nopass.setEnabled(false);
            holder.radio_pass.setEnabled(false);
            holder.radio_undetermined.setEnabled(false);
        }
        holder.txt_itemname.setText(arrayList.get(position).getItemName());
        // Captures the row index at bind time; the watcher is replaced on the next bind of this
        // view, so the captured index matches what the view shows.
        TextWatcher mWatcherDes = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is reported too, so clearing a field reaches the listener.
                if (s != null) {
                    textChDeClickListener.textchdeclickListener(positions,position,s.toString());
                }
            }
        };

        // Same pattern as the description watcher, but reports the defective-samples field to
        // textChReClickListener.
        TextWatcher mWatcherRef = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    textChReClickListener.textchreclickListener(positions,position,s.toString());
                }
            }
        };
        // The tag holds the watcher from the previous bind. Without removing it, a view bound at
        // row 0 and then reused at row 5 would report each keystroke for both 0 and 5.
        if (holder.edit_reference.getTag() instanceof TextWatcher) {
            holder.edit_reference.removeTextChangedListener((TextWatcher) holder.edit_reference.getTag());
        }
        holder.edit_reference.addTextChangedListener(mWatcherRef);
        holder.edit_reference.setTag(mWatcherRef);

        // Same detach-then-attach step for the description field, keeping exactly one watcher on
        // it.
        if (holder.edit_description.getTag() instanceof TextWatcher) {
            holder.edit_description.removeTextChangedListener((TextWatcher) holder.edit_description.getTag());
        }
        holder.edit_description.addTextChangedListener(mWatcherDes);
        holder.edit_description.setTag(mWatcherDes);

        // 先移除复用视图上的旧监听，避免把本项的选择回调到上一个位置
        holder.radio_confirm.setOnCheckedChangeListener(null);
        // Runs while no listener is attached, so clearing the previous row's choice is not
        // reported to checkClickListener.
        holder.radio_confirm.clearCheck();
        // A confirm value other than "Y", "N" or "NA", or null, leaves the group unchecked.
        if(arrayList.get(position).getConfirm() != null) {
            if(arrayList.get(position).getConfirm().equals("Y")) {
                // Child indexes 0, 1 and 2 stand for "Y", "N" and "NA", so the group's first three
                // children must be RadioButtons in that order.
                RadioButton radioButton = (RadioButton) holder.radio_confirm.getChildAt(0);
                radioButton.setChecked(true);
            }else if (arrayList.get(position).getConfirm().equals("N")){
                RadioButton radioButton = (RadioButton) holder.radio_confirm.getChildAt(1);
                radioButton.setChecked(true);
            }else if (arrayList.get(position).getConfirm().equals("NA")){
                RadioButton radioButton = (RadioButton) holder.radio_confirm.getChildAt(2);
                radioButton.setChecked(true);
            }
        }


        // Attached only after the stored choice is restored, so restoring it is not reported.
        // Which child is checked decides the code, not checkedId; when none is checked, nothing is
        // reported.
        holder.radio_confirm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(((RadioButton) holder.radio_confirm.getChildAt(0)).isChecked()) {
                    // The code of the checked position is reported ("Y"/"N"/"NA"), the form read
                    // back above.
                    checkClickListener.checkclickListener(positions,position,"Y");
                }else if(((RadioButton) holder.radio_confirm.getChildAt(1)).isChecked()){
                    checkClickListener.checkclickListener(positions,position,"N");
                }else if(((RadioButton) holder.radio_confirm.getChildAt(2)).isChecked()){
                    checkClickListener.checkclickListener(positions,position,"NA");
                }
            }
        });

        // Set after the watchers are attached, so the bound value is echoed back to the listeners
        // as if typed.
        holder.edit_reference.setText(arrayList.get(position).getDefectiveSamplesQty());
        // A null description displays as empty text and reaches the listener as an empty string.
        holder.edit_description.setText(arrayList.get(position).getDefectiveDescription());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Does not refresh rows already on screen; the new status takes effect the next time a row is
     * bound.
     */
    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    /**
     * Caches the row's views; the three radio buttons are looked up separately only so they can be
     * disabled one by one.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_itemname;
        private EditText edit_reference;
        private EditText edit_description;
        private RadioGroup radio_confirm;
        private RadioButton radio_pass;
        private RadioButton radio_nopass;
        private RadioButton radio_undetermined;

        public MyViewHolder(View view) {
            super(view);
            txt_itemname = (TextView) view.findViewById(R.id.txt_itemname);
            edit_reference = (EditText) view.findViewById(R.id.edit_reference);
            edit_description = (EditText) view.findViewById(R.id.edit_description);
            radio_confirm = (RadioGroup) view.findViewById(R.id.radio_confirm);
            radio_pass = (RadioButton) view.findViewById(R.id.radio_pass);
            radio_nopass = (RadioButton) view.findViewById(R.id.radio_nopass);
            radio_undetermined = (RadioButton) view.findViewById(R.id.radio_undetermined);
        }
    }
}
