/*
 * Drives a three-level checkable tree in an ExpandableListView. Each top-level FirstModel row gets
 * exactly one child, and that child is a nested CustomExpandableListView. Its SecondAdapter shows
 * the group's SecondModel list as groups and each SecondModel's third-level list as children.
 * Check boxes on second-level leaf rows and on third-level rows write the new state straight into
 * the models and report it to the shared handler, with what 1 for checked and 0 for unchecked.
 * Third-level messages also carry the first- and second-level field ids in a Bundle, while
 * second-level messages carry only the second-level field id as obj.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.expandlistviewwithcheckbox.CustomExpandableListView;
import com.lti.inspect.expandlistviewwithcheckbox.FirstModel;
import com.lti.inspect.expandlistviewwithcheckbox.SecondModel;

import java.util.List;

public class AreaListAdapter extends BaseExpandableListAdapter {
    private int flag = 0;
    private Context context;
    private List<FirstModel> mListData;
    private LayoutInflater mInflate;
    /**
     * The outer list view. getGroupView clears its built-in indicators on it so that the arrow
     * image inside each row is the only expand marker shown.
     */
    private ExpandableListView expandableListView;
    /**
     * Receives every check-state message from both nested levels; SecondAdapter is an inner class
     * and reaches this field, and mInflate, through the outer instance.
     */
    private Handler handler;


    public AreaListAdapter(List<FirstModel> mListData, Context context, ExpandableListView expandableListView, Handler handler, int Flag) {
        this.mListData = mListData;
        this.context = context;
        this.expandableListView = expandableListView;
        this.handler = handler;
        this.mInflate = LayoutInflater.from(context);
        this.flag = Flag;
    }

    @Override
    public int getGroupCount() {
        return mListData.size();
    }//获得父项的套数

    @Override
    public Object getGroup(int groupPosition) {
        return mListData.get(groupPosition);
    }//获得索引位置的值

    @Override
    public Object getChild(int i, int i1) {
        return mListData.get(i).getListSecondModel().get(i1);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so the list view cannot follow rows
     * across data changes by id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }//获得某个父项id

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }//获得某个父项的某个子项id

    @Override
    public boolean hasStableIds() {
        return false;
    }//id不稳定


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {

        // Repeated on each group bind; it stops the list from drawing its default indicator next
        // to the row's own arrow image.
        expandableListView.setGroupIndicator(null);//内置的缩放提示
        expandableListView.setChildIndicator(null);


        final FirstHolder holder;
        // View-holder reuse: a row is inflated only when none is recycled, and its subviews are
        // cached in the tag so later binds read them back instead of searching again.
        if (convertView == null) {
            holder = new FirstHolder();
            convertView = mInflate.inflate(R.layout.list_field_view, viewGroup, false);
            holder.txt_label = convertView.findViewById(R.id.txt_label);
            holder.cb_checkchinese = convertView.findViewById(R.id.cb_checkchinese);
            holder.imge_right = convertView.findViewById(R.id.imge_right);
            convertView.setTag(holder);
        } else {
            holder = (FirstHolder) convertView.getTag();
        }


        if (isExpanded) {//根据组的展开或收缩情况来设置图标的变化
            holder.imge_right.setImageResource(R.drawable.icon_xzl_arrow_down);
        } else {
            holder.imge_right.setImageResource(R.drawable.icon_xzl_arrow_right);
        }

        holder.txt_label.setText(mListData.get(groupPosition).getFieldCnName());

        return convertView;
    }

    /**
     * 子项是否可选中
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        // The only child is the nested list, which handles its own row clicks, so the outer child
        // row itself is not selectable.
        return false;
    }


    /**
     * Every group has a single child, the nested list.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // Child views of this adapter are only ever created below, so a recycled one is always a
        // CustomExpandableListView; casting null gives null, so the creation branch still runs for
        // a fresh row.
        CustomExpandableListView childListView = (CustomExpandableListView) convertView;
        if (convertView == null) {
            childListView = new CustomExpandableListView(context);
            childListView.setGroupIndicator(null);
            childListView.setDivider(null);
        }
        // A new SecondAdapter is built on every bind, even for a reused list view, so the nested
        // list always shows the current group's second-level models; the first-level field id is
        // passed as code and later sent as codeState.
        SecondAdapter secondAdapter = new SecondAdapter(context, mListData.get(groupPosition).getListSecondModel(), childListView, mListData.get(groupPosition).getFieldId());
        childListView.setAdapter(secondAdapter);
        return childListView;
    }

    /**
     * FirstHolder, SecondHolder and ThirdHolder cache the subviews of the three row layouts;
     * ThirdHolder's imge_right is never filled because the third-level row is not searched for it.
     */
    class FirstHolder {
        TextView txt_label;
        CheckBox cb_checkchinese;
        ImageView imge_right;
    }

    class SecondHolder {
        TextView txt_label;
        CheckBox cb_checkchinese;
        ImageView imge_right;
    }

    class ThirdHolder {
        TextView txt_label;
        CheckBox cb_checkchinese;
        ImageView imge_right;
    }


    /**
     * Adapter for one nested list: its groups are the SecondModel entries of a single first-level
     * item and its children are each entry's third-level models.
     */
    class SecondAdapter extends BaseExpandableListAdapter {

        Context context;
        List<SecondModel> listSecondModel;
        LayoutInflater inflater;
        CustomExpandableListView customExpandableListView;
        /**
         * Field id of the owning first-level item, sent with every third-level check message under
         * the key codeState.
         */
        String code;


        public SecondAdapter(Context context, List<SecondModel> listSecondModel, CustomExpandableListView customExpandableListView, String code) {
            this.context = context;
            this.listSecondModel = listSecondModel;
            this.code = code;
            this.customExpandableListView = customExpandableListView;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {//父item的个数
            int size = listSecondModel.size();//父item的个数
            Log.d("bigname", "getGroupCount: " + size);
            return size;
        }

        @Override
        public int getChildrenCount(int groupPosition) {//每个父item下子item的个数
            // Zero for a leaf entry; getGroupView shows such entries with a check box instead of
            // an arrow.
            return listSecondModel.get(groupPosition).getListThirdModel().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listSecondModel.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return listSecondModel.get(groupPosition).getListThirdModel().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            final SecondHolder holder;
            if (convertView == null) {
                holder = new SecondHolder();
                convertView = mInflate.inflate(R.layout.list_field_two, parent, false);
                holder.txt_label = convertView.findViewById(R.id.txt_label);
                holder.cb_checkchinese = convertView.findViewById(R.id.cb_checkchinese);
                holder.imge_right = convertView.findViewById(R.id.imge_right);
                convertView.setTag(holder);
            } else {
                holder = (SecondHolder) convertView.getTag();
            }


            if (isExpanded) {//根据组的展开或收缩情况来设置图标的变化
                holder.imge_right.setImageResource(R.drawable.icon_xzl_arrow_down);
            } else {
                holder.imge_right.setImageResource(R.drawable.icon_xzl_arrow_right);
            }


            // A second-level entry with no third-level items is a leaf and is checked directly, so
            // its check box is shown and the arrow hidden; entries that have children show only
            // the arrow and are chosen through their children.
            if (listSecondModel.get(groupPosition).getListThirdModel().size() <= 0) {
                holder.cb_checkchinese.setVisibility(View.VISIBLE);
                holder.imge_right.setVisibility(View.GONE);
            } else {
                holder.cb_checkchinese.setVisibility(View.GONE);
                holder.imge_right.setVisibility(View.VISIBLE);
            }

            // Holders are recycled, so the check box is reset from the model on every bind rather
            // than keeping the previous row's state.
            if (listSecondModel.get(groupPosition).isCheck()) {
                holder.cb_checkchinese.setChecked(true);
            } else {
                holder.cb_checkchinese.setChecked(false);
            }
            // The listener is replaced on each bind so it refers to the current groupPosition.
            // When onClick runs the CheckBox has already toggled, so isChecked() is the new state;
            // it is copied into the model and sent as what 1 or 0 with the entry's field id as
            // obj.
            holder.cb_checkchinese.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.cb_checkchinese.isChecked()) {
                        listSecondModel.get(groupPosition).setCheck(true);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = listSecondModel.get(groupPosition).getFieldId();
                        handler.sendMessage(message);
                    } else {
                        listSecondModel.get(groupPosition).setCheck(false);
                        Message message = new Message();
                        message.what = 0;
                        message.obj = listSecondModel.get(groupPosition).getFieldId();
                        handler.sendMessage(message);
                    }
                }
            });

            // Same sync as above, repeated after the listener is attached; setChecked does not
            // fire an OnClickListener, so neither pass sends a message.
            if (listSecondModel.get(groupPosition).isCheck()) {
                holder.cb_checkchinese.setChecked(true);
            } else {
                holder.cb_checkchinese.setChecked(false);
            }
            holder.txt_label.setText(listSecondModel.get(groupPosition).getFieldCnName());

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {

            // Asks the nested list to expand this group, animated, when any of its third-level
            // items is checked; a group with several checked items gets expandGroup once per
            // checked item.
            for (int i = 0; i < listSecondModel.get(groupPosition).getListThirdModel().size(); i++) {
                if (listSecondModel.get(groupPosition).getListThirdModel().get(i).isCheck()) {

                    customExpandableListView.expandGroup(groupPosition,true);
                }
            }
            final ThirdHolder holder;
            if (convertView == null) {
                holder = new ThirdHolder();
                // Third-level rows use their own layout, and only the label and check box are
                // looked up in it.
                convertView = mInflate.inflate(R.layout.list_field_three, parent, false);
                holder.txt_label = convertView.findViewById(R.id.txt_label);
                holder.cb_checkchinese = convertView.findViewById(R.id.cb_checkchinese);
                convertView.setTag(holder);
            } else {
                holder = (ThirdHolder) convertView.getTag();
            }
            // Reset from the model because the holder may come from another row.
            if (listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).isCheck()) {
                holder.cb_checkchinese.setChecked(true);
            } else {
                holder.cb_checkchinese.setChecked(false);
            }
            // Same toggle-then-report pattern as the second-level rows, but obj is the third-level
            // model itself and a Bundle adds codeState (first-level field id) and codeProvince
            // (second-level field id) so the receiver can place the item in the tree. Example:
            // checking a child under second-level entry P of first-level item S sends what 1, that
            // child as obj, codeState S and codeProvince P.
            holder.cb_checkchinese.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.cb_checkchinese.isChecked()) {
                        listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).setCheck(true);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = listSecondModel.get(groupPosition).getListThirdModel().get(childPosition);
                        Bundle bundle = new Bundle();
                        bundle.putString("codeState",code);
                        bundle.putString("codeProvince",listSecondModel.get(groupPosition).getFieldId());
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).setCheck(false);
                        Message message = new Message();
                        message.what = 0;
                        message.obj = listSecondModel.get(groupPosition).getListThirdModel().get(childPosition);
                        Bundle bundle = new Bundle();
                        bundle.putString("codeState",code);
                        bundle.putString("codeProvince",listSecondModel.get(groupPosition).getFieldId());
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }

                }
            });


            holder.txt_label.setText(listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getFieldCnName());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Nested children report as selectable, unlike the single outer child that holds this
            // list.
            return true;
        }
    }
}
