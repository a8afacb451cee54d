/*
 * Shows one card per product of an inspection report in a RecyclerView, each card holding a nested
 * RecyclerView of the product's items run by ItemReportAdapter. All binding happens in the payload
 * overload of onBindViewHolder. It fills the card from the product bean, wires an expand/collapse
 * toggle, an overall-result radio group and a Save button. Save copies the edit fields into the
 * bean and posts the bean to the Handler from the constructor. Item-level edits come back through
 * the three ItemReportAdapter callbacks this class implements, which write straight into the
 * shared product list by product and item index. setOperateStatus decides whether cards are
 * editable and must be set before rows are bound to take effect.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.NewInspectReportBean;

import java.util.ArrayList;
import java.util.List;

public class ProductReportAdapter extends RecyclerView.Adapter<ProductReportAdapter.MyViewHolder>implements ItemReportAdapter.TextChReClickListener, ItemReportAdapter.TextChDeClickListener, ItemReportAdapter.CheckClickListener {

    /**
     * Used to inflate rows, read strings and drawables, and build each nested LinearLayoutManager;
     * the inner MyViewHolder reads it too.
     */
    private Context mcontext;
    /**
     * Starts as an empty list so getItemCount returns 0 and addData can append before setDatas is
     * ever called.
     */
    private List<NewInspectReportBean.DataBean.ProductArrayBean> arrayList = new ArrayList<>();
    /**
     * Receives one Message per Save tap; its handleMessage runs on the thread of the Handler's
     * Looper, not inside the click.
     */
    private Handler mHandle;
    public static final int NOTIFY = 0x2767;
    /**
     * Stays null until setOperateStatus is called, and null counts as read-only in
     * onBindViewHolder, so cards are locked by default.
     */
    private String operateStatus;
    public ProductReportAdapter(Context context, Handler mHandle) {
        mcontext = context;
        this.mHandle = mHandle;
    }

    /**
     * The adapter keeps the list it is given, not a copy, so later addData calls and edits in the
     * rows change the caller's list. The clear runs on the previously held list before the
     * reference is swapped, so a different list passed in an earlier call ends up empty.
     */
    public void setDatas(List<NewInspectReportBean.DataBean.ProductArrayBean> list) {
        if (arrayList != list) {
            arrayList.clear();
        }
        arrayList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into whichever list is currently held, which after setDatas is the caller's own
     * list; a null argument throws on list.size(). The full notifyDataSetChanged rebinds every row
     * with empty payloads, so all rows take the full-bind path.
     */
    public void addData(List<NewInspectReportBean.DataBean.ProductArrayBean> list) {
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public ProductReportAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row use the parent's layout
        // params while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_product_reportinfo, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * RecyclerView calls this three-argument overload for every bind, so the whole row setup lives
     * here; payloads is empty for a plain bind and carries values from notifyItemChanged(position,
     * payload) for a partial one.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, List<Object> payloads) {
        // The super call only forwards to the empty two-argument onBindViewHolder below, so it
        // binds nothing.
        super.onBindViewHolder(holder, position, payloads);
        // The holder is never returned to the recycle pool, so the listeners below, which capture
        // this holder and the final position, stay tied to the same row; a row that scrolls back
        // in gets a freshly inflated holder instead.
        holder.setIsRecyclable(false);
        // A status of null, "1", "2" or "3" hides Save and disables every edit field and result
        // button; any other value leaves them as the layout defines them. The same status is
        // handed to the nested item adapter further down.
        if (operateStatus == null || operateStatus.equals("1") || operateStatus.equals("2") || operateStatus.equals("3")) {
            holder.txt_save.setVisibility(View.GONE);
            holder.edit_reference.setEnabled(false);
            holder.edit_quantity.setEnabled(false);
            holder.edit_sample_number.setEnabled(false);
            holder.editmx_cri.setEnabled(false);
            holder.editmx_maj.setEnabled(false);
            holder.editmx_min.setEnabled(false);
            holder.editde_cri.setEnabled(false);
            holder.editde_maj.setEnabled(false);
            holder.editde_min.setEnabled(false);
            holder.radio_con.setEnabled(false);
            holder.radio_un.setEnabled(false);
            holder.radio_na.setEnabled(false);
        }
        // Only whether payloads is empty matters; the payload objects themselves are never read.
        // The two branches are the same except that the partial branch collapses the row first.
        if (payloads.isEmpty()) {
            // A new item adapter is built on every bind, given this row's position as its root
            // index and this adapter as all three callbacks, so item edits come back tagged with
            // this product's index.
            ItemReportAdapter ItemAdapter = new ItemReportAdapter(mcontext, position, this, this, this);
            holder.recyclerviewitems.setAdapter(ItemAdapter);
            ItemAdapter.setDatas(arrayList.get(position).getItemArray());
            ItemAdapter.setOperateStatus(operateStatus);
            // The expanded state lives in the bean's flag, not in the view, so a rebind restores
            // whatever the user last chose.
            if (arrayList.get(position).isFlag()) {
                holder.lay_open.setVisibility(View.VISIBLE);
                holder.txt_show.setText(mcontext.getString(R.string.retract));
                holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_top), null);
            } else {
                holder.lay_open.setVisibility(View.GONE);
                holder.txt_show.setText(mcontext.getString(R.string.all_product));
                holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_down), null);
            }
            // Each tap flips both the view and the bean flag. For example, with flag false a tap
            // shows lay_open, sets the retract text with the up arrow and stores true; the next
            // tap reverses all three.
            holder.txt_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrayList.get(position).isFlag()) {
                        holder.lay_open.setVisibility(View.GONE);
                        holder.txt_show.setText(mcontext.getString(R.string.all_product));
                        holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_down), null);
                        arrayList.get(position).setFlag(false);
                    } else {
                        holder.lay_open.setVisibility(View.VISIBLE);
                        holder.txt_show.setText(mcontext.getString(R.string.retract));
                        holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_top), null);
                        arrayList.get(position).setFlag(true);
                    }
                }
            });
            // The title and the detail line both show the product name, and the model is shown in
            // two views as well.
            holder.txt_title.setText(arrayList.get(position).getProductName());
            holder.txt_model.setText(arrayList.get(position).getModel());
            holder.txt_hs_code.setText(arrayList.get(position).getHsCode());
            holder.txt_product_name.setText(arrayList.get(position).getProductName());
            holder.txt_product_count.setText(arrayList.get(position).getQuantity());
            holder.txt_product_model.setText(arrayList.get(position).getModel());
            holder.txt_product_brand.setText(arrayList.get(position).getBrand());
            holder.txt_product_manufacturer.setText(arrayList.get(position).getManufacturer());

            // Typed text reaches the bean only through the Save handler below, so a full rebind
            // before Save refills these fields with the bean's stored values.
            holder.edit_reference.setText(arrayList.get(position).getReferenceSampleAvailable());
            holder.edit_quantity.setText(arrayList.get(position).getResultJson().getTotalQty());
            holder.edit_sample_number.setText(arrayList.get(position).getResultJson().getSampleQty());
            holder.editmx_cri.setText(arrayList.get(position).getResultJson().getMaxAllowedCritical());
            holder.editmx_maj.setText(arrayList.get(position).getResultJson().getMaxAllowedMajor());
            holder.editmx_min.setText(arrayList.get(position).getResultJson().getMaxAllowedMinor());
            holder.editde_cri.setText(arrayList.get(position).getResultJson().getDefectsFoundCritical());
            holder.editde_maj.setText(arrayList.get(position).getResultJson().getDefectsFoundMajor());
            holder.editde_min.setText(arrayList.get(position).getResultJson().getDefectsFoundMinor());

            // The null check keeps equals from throwing; a value other than the three codes checks
            // nothing here, leaving the group as inflated. The restore relies on the group's first
            // three children being the result buttons in the order CONFORMED, UNCONFORMED, NA.
            if (arrayList.get(position).getResultJson().getOverallResult() != null) {
                if (arrayList.get(position).getResultJson().getOverallResult().equals("CONFORMED")) {
                    ((RadioButton) holder.radio_result.getChildAt(0)).setChecked(true);
                } else if (arrayList.get(position).getResultJson().getOverallResult().equals("UNCONFORMED")) {
                    ((RadioButton) holder.radio_result.getChildAt(1)).setChecked(true);
                } else if (arrayList.get(position).getResultJson().getOverallResult().equals("NA")) {
                    ((RadioButton) holder.radio_result.getChildAt(2)).setChecked(true);
                }
            }

            // The listener is attached after the stored result has been restored, so restoring
            // does not write back into the bean. When the user picks a button, the code of its
            // position (CONFORMED, UNCONFORMED or NA) is stored, the form the restore above reads.
            holder.radio_result.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Which child is checked is read directly instead of checkedId, so the stored
                    // code depends on child order rather than on view ids.
                    if (((RadioButton) holder.radio_result.getChildAt(0)).isChecked()) {
                        arrayList.get(position).getResultJson().setOverallResult("CONFORMED");
                    } else if (((RadioButton) holder.radio_result.getChildAt(1)).isChecked()) {
                        arrayList.get(position).getResultJson().setOverallResult("UNCONFORMED");
                    } else if (((RadioButton) holder.radio_result.getChildAt(2)).isChecked()) {
                        arrayList.get(position).getResultJson().setOverallResult("NA");
                    }
                }
            });
            // Save copies all nine edit fields into the bean, then posts it. The overall result
            // and item-level edits are not read here because their listeners have already written
            // them into the bean.
            holder.txt_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    arrayList.get(position).setReferenceSampleAvailable(holder.edit_reference.getText().toString());
                    arrayList.get(position).getResultJson().setTotalQty(holder.edit_quantity.getText().toString());
                    arrayList.get(position).getResultJson().setSampleQty(holder.edit_sample_number.getText().toString());
                    arrayList.get(position).getResultJson().setMaxAllowedCritical(holder.editmx_cri.getText().toString());
                    arrayList.get(position).getResultJson().setMaxAllowedMajor(holder.editmx_maj.getText().toString());
                    arrayList.get(position).getResultJson().setMaxAllowedMinor(holder.editmx_min.getText().toString());
                    arrayList.get(position).getResultJson().setDefectsFoundCritical(holder.editde_cri.getText().toString());
                    arrayList.get(position).getResultJson().setDefectsFoundMajor(holder.editde_maj.getText().toString());
                    arrayList.get(position).getResultJson().setDefectsFoundMinor(holder.editde_min.getText().toString());
                    // The receiver tells this message apart by what == 1, finds the row by arg1
                    // and gets the updated bean itself as obj.
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = position;
                    message.obj = arrayList.get(position);
                    mHandle.sendMessage(message);
                }
            });
        } else {
            // A partial update always collapses the row: the flag is cleared before the expand
            // check below reads it, so, for example, notifyItemChanged(2, anything) leaves product
            // 2 showing the collapsed text and down arrow.
            arrayList.get(position).setFlag(false);
            ItemReportAdapter ItemAdapter = new ItemReportAdapter(mcontext, position, this, this, this);
            ItemReportAdapter adapter = ItemAdapter;
            holder.recyclerviewitems.setAdapter(adapter);
            ItemAdapter.setDatas(arrayList.get(position).getItemArray());
            ItemAdapter.setOperateStatus(operateStatus);
            if (arrayList.get(position).isFlag()) {
                holder.lay_open.setVisibility(View.VISIBLE);
                holder.txt_show.setText(mcontext.getString(R.string.retract));
                holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_top), null);
            } else {
                holder.lay_open.setVisibility(View.GONE);
                holder.txt_show.setText(mcontext.getString(R.string.all_product));
                holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_down), null);
            }
            holder.txt_show.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (arrayList.get(position).isFlag()) {
                        holder.lay_open.setVisibility(View.GONE);
                        holder.txt_show.setText(mcontext.getString(R.string.all_product));
                        holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_down), null);
                        arrayList.get(position).setFlag(false);
                    } else {
                        holder.lay_open.setVisibility(View.VISIBLE);
                        holder.txt_show.setText(mcontext.getString(R.string.retract));
                        holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_top), null);
                        arrayList.get(position).setFlag(true);
                    }
                }
            });
            holder.txt_title.setText(arrayList.get(position).getProductName());
            holder.txt_model.setText(arrayList.get(position).getModel());
            holder.txt_hs_code.setText(arrayList.get(position).getHsCode());
            holder.txt_product_name.setText(arrayList.get(position).getProductName());
            holder.txt_product_count.setText(arrayList.get(position).getQuantity());
            holder.txt_product_model.setText(arrayList.get(position).getModel());
            holder.txt_product_brand.setText(arrayList.get(position).getBrand());
            holder.txt_product_manufacturer.setText(arrayList.get(position).getManufacturer());

            holder.edit_reference.setText(arrayList.get(position).getReferenceSampleAvailable());
            holder.edit_quantity.setText(arrayList.get(position).getResultJson().getTotalQty());
            holder.edit_sample_number.setText(arrayList.get(position).getResultJson().getSampleQty());
            holder.editmx_cri.setText(arrayList.get(position).getResultJson().getMaxAllowedCritical());
            holder.editmx_maj.setText(arrayList.get(position).getResultJson().getMaxAllowedMajor());
            holder.editmx_min.setText(arrayList.get(position).getResultJson().getMaxAllowedMinor());
            holder.editde_cri.setText(arrayList.get(position).getResultJson().getDefectsFoundCritical());
            holder.editde_maj.setText(arrayList.get(position).getResultJson().getDefectsFoundMajor());
            holder.editde_min.setText(arrayList.get(position).getResultJson().getDefectsFoundMinor());
            if (arrayList.get(position).getResultJson().getOverallResult() != null) {
                if (arrayList.get(position).getResultJson().getOverallResult().equals("CONFORMED")) {
                    ((RadioButton) holder.radio_result.getChildAt(0)).setChecked(true);
                } else if (arrayList.get(position).getResultJson().getOverallResult().equals("UNCONFORMED")) {
                    ((RadioButton) holder.radio_result.getChildAt(1)).setChecked(true);
                } else if (arrayList.get(position).getResultJson().getOverallResult().equals("NA")) {
                    ((RadioButton) holder.radio_result.getChildAt(2)).setChecked(true);
                }
            }
            // Same listener as in the full-bind branch; it is attached only after the result has
            // been restored so the restore does not write back into the bean.
            holder.radio_result.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (((RadioButton) holder.radio_result.getChildAt(0)).isChecked()) {
                        arrayList.get(position).getResultJson().setOverallResult("CONFORMED");
                    } else if (((RadioButton) holder.radio_result.getChildAt(1)).isChecked()) {
                        arrayList.get(position).getResultJson().setOverallResult("UNCONFORMED");
                    } else if (((RadioButton) holder.radio_result.getChildAt(2)).isChecked()) {
                        arrayList.get(position).getResultJson().setOverallResult("NA");
                    }
                }
            });
            // Identical to the Save handler in the full-bind branch: nine fields into the bean,
            // then a what == 1 message carrying the position and the bean.
            holder.txt_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    arrayList.get(position).setReferenceSampleAvailable(holder.edit_reference.getText().toString());
                    arrayList.get(position).getResultJson().setTotalQty(holder.edit_quantity.getText().toString());
                    arrayList.get(position).getResultJson().setSampleQty(holder.edit_sample_number.getText().toString());
                    arrayList.get(position).getResultJson().setMaxAllowedCritical(holder.editmx_cri.getText().toString());
                    arrayList.get(position).getResultJson().setMaxAllowedMajor(holder.editmx_maj.getText().toString());
                    arrayList.get(position).getResultJson().setMaxAllowedMinor(holder.editmx_min.getText().toString());
                    arrayList.get(position).getResultJson().setDefectsFoundCritical(holder.editde_cri.getText().toString());
                    arrayList.get(position).getResultJson().setDefectsFoundMajor(holder.editde_maj.getText().toString());
                    arrayList.get(position).getResultJson().setDefectsFoundMinor(holder.editde_min.getText().toString());
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = position;
                    message.obj = arrayList.get(position);
                    mHandle.sendMessage(message);
                }
            });
        }
    }

    /**
     * Binding is done entirely in the payload overload above; this body stays empty so the super
     * call there adds nothing.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //必须重写
    }

    @Override
    public int getItemCount() {
        // Counts the held list, which after setDatas is the caller's list, so the caller must
        // notify after changing it directly.
        return arrayList.size();
    }

    /**
     * Non-static so its constructor can use the adapter's mcontext for the nested layout manager.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title;
        private TextView txt_model;
        private TextView txt_hs_code;
        private TextView txt_product_name;
        private TextView txt_product_count;
        private TextView txt_product_model;
        private TextView txt_product_brand;
        private TextView txt_product_manufacturer;
        private EditText edit_reference;
        private EditText edit_quantity;
        private EditText edit_sample_number;
        private TextView txt_show;
        private TextView txt_save;
        private EditText editmx_cri;
        private EditText editmx_maj;
        private EditText editmx_min;
        private EditText editde_cri;
        private EditText editde_maj;
        private EditText editde_min;

        private RadioGroup radio_result;
        private RadioButton radio_con;
        private RadioButton radio_un;
        private RadioButton radio_na;
        /**
         * lay_open is the part of the card that the toggle shows and hides; its visibility always
         * follows the bean's flag.
         */
        private LinearLayout lay_open;
        private LinearLayout lay_head;

        /**
         * Holds the per-product item list; a new ItemReportAdapter is attached to it on each bind,
         * while its layout manager is set once here.
         */
        private RecyclerView recyclerviewitems;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_model = itemView.findViewById(R.id.txt_model);
            txt_hs_code = itemView.findViewById(R.id.txt_hs_code);
            txt_product_name = itemView.findViewById(R.id.txt_product_name);
            txt_product_count = itemView.findViewById(R.id.txt_product_count);
            txt_product_model = itemView.findViewById(R.id.txt_product_model);
            txt_product_brand = itemView.findViewById(R.id.txt_product_brand);
            txt_product_manufacturer = itemView.findViewById(R.id.txt_product_manufacturer);
            edit_reference = itemView.findViewById(R.id.edit_reference);
            edit_quantity = itemView.findViewById(R.id.edit_quantity);
            edit_sample_number = itemView.findViewById(R.id.edit_sample_number);
            txt_show = itemView.findViewById(R.id.txt_show);
            txt_save = itemView.findViewById(R.id.txt_save);
            editmx_cri = itemView.findViewById(R.id.editmx_cri);
            editmx_maj = itemView.findViewById(R.id.editmx_maj);
            editmx_min = itemView.findViewById(R.id.editmx_min);
            editde_cri = itemView.findViewById(R.id.editde_cri);
            editde_maj = itemView.findViewById(R.id.editde_maj);
            editde_min = itemView.findViewById(R.id.editde_min);
            radio_result = itemView.findViewById(R.id.radio_result);
            radio_con = itemView.findViewById(R.id.radio_con);
            radio_un = itemView.findViewById(R.id.radio_un);
            radio_na = itemView.findViewById(R.id.radio_na);
            lay_open = itemView.findViewById(R.id.lay_open);
            lay_head = itemView.findViewById(R.id.lay_head);
            recyclerviewitems = itemView.findViewById(R.id.recyclerviewitems);
            // Each nested list gets its own vertical LinearLayoutManager; a layout manager cannot
            // be shared between RecyclerViews.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
            // Auto-measure lets the nested list size itself to its items inside the card instead
            // of needing a fixed height.
            layoutManager.setAutoMeasureEnabled(true);
            recyclerviewitems.setLayoutManager(layoutManager);
        }
    }

    /**
     * root is the product position given to ItemReportAdapter at bind time and child the index in
     * that product's item list; the value goes straight into the item bean with no Save step and
     * no notify, so no row is rebound. Indexes out of range throw from List.get.
     */
    @Override
    public void textchreclickListener(int root, int child, String Content) {
        arrayList.get(root).getItemArray().get(child).setDefectiveSamplesQty(Content);
    }

    /**
     * Same indexing as the quantity callback: writes the item's defect description immediately,
     * with no rebind.
     */
    @Override
    public void textchdeclickListener(int root, int child, String Content) {
        arrayList.get(root).getItemArray().get(child).setDefectiveDescription(Content);
    }

    /**
     * Writes the item's confirm value as received, using the same root and child indexing as the
     * two text callbacks.
     */
    @Override
    public void checkclickListener(int root, int child, String check) {
        arrayList.get(root).getItemArray().get(child).setConfirm(check);
    }

    /**
     * Only stores the value; rows already bound keep their enabled state until rebound, so set it
     * before setDatas or follow it with a notify.
     */
    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }
}
