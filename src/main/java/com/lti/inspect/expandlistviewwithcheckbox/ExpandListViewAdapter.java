/*
 * Shows a three-level tree of FirstModel, SecondModel and ThirdModel items as nested expandable
 * lists. Each top-level group has exactly one child row, a CustomExpandableListView driven by a
 * new SecondAdapter over that group's SecondModel list. Inside it, second-level groups expand to
 * their ThirdModel rows. Check boxes on second- and third-level rows write the new state into the
 * shared model objects and send a Message to the handler: what 1 for checked, 0 for unchecked,
 * with the item's fieldId as obj. While groups are bound, they open once when something beneath
 * them is checked, and SparseBooleanArrays record which positions have already been opened.
 */
package com.lti.inspect.expandlistviewwithcheckbox;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lti.inspect.R;

import java.util.List;

public class ExpandListViewAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<FirstModel> mListData;
	private LayoutInflater mInflate;
	/**
	 * Receives every check and uncheck Message from the nested rows; it must be non-null before
	 * any check box is clicked, or sendMessage throws a NullPointerException.
	 */
	private Handler handler;
	private ExpandableListView expandableListView;
	/**
	 * Top-level group positions that have already been opened automatically; get returns false for
	 * a position that was never put.
	 */
	private final SparseBooleanArray firstAutoExpanded = new SparseBooleanArray();

	/**
	 * Expands the group with animation only on the first call for a position. getGroupView runs on
	 * every rebind, so without this guard a group the user collapsed would reopen at once.
	 */
	private void expandFirstOnce(int groupPosition) {
		if (!firstAutoExpanded.get(groupPosition)) {
			firstAutoExpanded.put(groupPosition, true);
			expandableListView.expandGroup(groupPosition, true);
		}
	}

	/**
	 * The list is kept by reference, so changes made to it elsewhere show up on the next bind.
	 * expandableListView must be the list this adapter is set on, because getGroupView expands
	 * groups through it.
	 */
	public ExpandListViewAdapter(List<FirstModel> list, Context con, ExpandableListView expandableListView, Handler handler) {
		this.mListData = list;
		this.context = con;
		this.expandableListView = expandableListView;
		this.handler = handler;
		mInflate = LayoutInflater.from(con);
	}

	@Override
	public int getGroupCount() {
		return mListData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each top-level group has a single child: the nested list that holds all of its
		// second-level rows.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mListData.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mListData.get(groupPosition).getListSecondModel().get(childPosition);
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

	/**
	 * View holder stored in the row's tag so a recycled row skips findViewById.
	 */
	class FirstHolder {
		TextView txt_label;
		CheckBox cb_checkchinese;
		ImageView imge_right;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

		FirstHolder holder;
		// The built-in indicators are cleared on each bind; imge_right shows the arrow instead.
		expandableListView.setGroupIndicator(null);
		expandableListView.setChildIndicator(null);
		//有选中的子项时展开该组
		for (int i = 0; i < mListData.get(groupPosition).getListSecondModel().size(); i++) {
			if (mListData.get(groupPosition).getListSecondModel().get(i).isCheck()) { //一级打开
				expandFirstOnce(groupPosition);
			} else {
				// An unchecked second-level item can still open the group through its third-level
				// items. For example, second items [A unchecked with thirds x unchecked and y
				// checked] open the group when y is reached. Several hits in one pass are harmless
				// because expandFirstOnce acts only once per position.
				if (mListData.get(groupPosition).getListSecondModel().get(i).getListThirdModel().size() > 0) {
					for (int j = 0; j < mListData.get(groupPosition).getListSecondModel().get(i).getListThirdModel().size(); j++) {
						if (mListData.get(groupPosition).getListSecondModel().get(i).getListThirdModel().get(j).isCheck()) {//判断二级展开情况
							expandFirstOnce(groupPosition);
						}
					}
				}

			}

		}

		// A null convertView means a fresh row that must be inflated; otherwise the holder is read
		// back from the recycled view's tag.
		if (convertView == null) {
			holder = new FirstHolder();
			convertView = mInflate.inflate(R.layout.list_field_view, parent, false);
			holder.txt_label = (TextView) convertView.findViewById(R.id.txt_label);
			holder.cb_checkchinese = (CheckBox) convertView.findViewById(R.id.cb_checkchinese);
			holder.imge_right = (ImageView) convertView.findViewById(R.id.imge_right);
			convertView.setTag(holder);
		} else {
			holder = (FirstHolder) convertView.getTag();
		}

		if (isExpanded) {   //设置展开箭头
			holder.imge_right.setImageResource(R.drawable.icon_xzl_arrow_down);
		} else {
			holder.imge_right.setImageResource(R.drawable.icon_xzl_arrow_right);
		}

		// The label is the top-level item's fieldCnName; the row has no click handling of its own
		// here.
		holder.txt_label.setText(mListData.get(groupPosition).getFieldCnName());


		return convertView;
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
	 * Adapter for the inner list. It is an inner class, so it uses the outer mInflate and handler.
	 * Its groups are SecondModel items and their children are ThirdModel items.
	 */
	class SecondAdapter extends BaseExpandableListAdapter {
		List<SecondModel> listSecondModel;
		String unitid;
		Context context;
		LayoutInflater inflater;
		CustomExpandableListView customExpandableListView;
		/**
		 * Belongs to this adapter instance. The outer getChildView creates a new SecondAdapter on
		 * each bind, so this record starts empty every time the nested row is rebound.
		 */
		private final SparseBooleanArray autoExpanded = new SparseBooleanArray();

		public SecondAdapter(Context mcontext, List<SecondModel> list, CustomExpandableListView customExpandableListView) {
			this.context = mcontext;
			this.listSecondModel = list;
			this.customExpandableListView = customExpandableListView;
			inflater = LayoutInflater.from(mcontext);
		}

		@Override
		public int getGroupCount() {
			int size = listSecondModel.size();
			Log.d("bigname", "getGroupCount: " + size);
			return size;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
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

			// A second-level group opens the first time it is bound with a checked third-level item.
			for (int i = 0; i < listSecondModel.get(groupPosition).getListThirdModel().size(); i++) {
				// The group opens when at least one third-level item is checked and the group has
				// not been opened automatically before. Later checked items in the same loop are
				// skipped because the flag is already set.
				if (listSecondModel.get(groupPosition).getListThirdModel().get(i).isCheck() && !autoExpanded.get(groupPosition)) {//判断二级展开情况
					autoExpanded.put(groupPosition, true);
					customExpandableListView.expandGroup(groupPosition, true);
				}
			}

			final SecondHolder holder;
			if (convertView == null) {
				holder = new SecondHolder();
				// Inflates with the outer adapter's mInflate; this class's own inflater field is
				// not used here.
				convertView = mInflate.inflate(R.layout.list_field_two, parent, false);
				holder.txt_label = (TextView) convertView.findViewById(R.id.txt_label);
				holder.cb_checkchinese = (CheckBox) convertView.findViewById(R.id.cb_checkchinese);
				holder.imge_right = (ImageView) convertView.findViewById(R.id.imge_right);
				convertView.setTag(holder);
			} else {
				holder = (SecondHolder) convertView.getTag();
			}
			if (isExpanded) { //设置二级展开箭头
				holder.imge_right.setImageResource(R.drawable.icon_xzl_arrow_down);
			} else {
				holder.imge_right.setImageResource(R.drawable.icon_xzl_arrow_right);
			}

			// An item with no third-level children is a leaf: it shows a check box and hides the
			// arrow. An item with children shows only the arrow, so it can be expanded but not
			// checked.
			if (listSecondModel.get(groupPosition).getListThirdModel().size() <= 0) {
				holder.cb_checkchinese.setVisibility(View.VISIBLE);
				holder.imge_right.setVisibility(View.GONE);
			} else {
				holder.cb_checkchinese.setVisibility(View.GONE);
				holder.imge_right.setVisibility(View.VISIBLE);
			}

			if (listSecondModel.get(groupPosition).isCheck()) {
				holder.cb_checkchinese.setChecked(true);
			} else {
				holder.cb_checkchinese.setChecked(false);
			}


			// An OnClickListener is used, so the setChecked calls made while binding send no
			// messages. Each bind replaces the listener, so a recycled row reports for its current
			// groupPosition.
			holder.cb_checkchinese.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The CheckBox has already toggled itself when onClick runs, so isChecked
					// gives the new state the user chose.
					if (holder.cb_checkchinese.isChecked()){ //选中

						listSecondModel.get(groupPosition).setCheck(true);

						// what 1 marks a check and obj carries the item's fieldId, which is null
						// unless setFieldId was called.
						Message msg = new Message();
						msg.what = 1;
						msg.obj = listSecondModel.get(groupPosition).getFieldId();
						handler.sendMessage(msg);

					}else {

						listSecondModel.get(groupPosition).setCheck(false);

						Message msg = new Message();
						msg.what = 0;
						msg.obj = listSecondModel.get(groupPosition).getFieldId();
						handler.sendMessage(msg);

					}
				}
			});

			if (listSecondModel.get(groupPosition).isCheck()) {
				holder.cb_checkchinese.setChecked(true);
			} else {
				holder.cb_checkchinese.setChecked(false);
			}


			holder.txt_label.setText(listSecondModel.get(groupPosition).getFieldCnName());

			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

			final ThirdHolder holder;
			if (convertView == null) {
				holder = new ThirdHolder();
				// The third-level layout has no imge_right, so this holder's imge_right stays
				// null.
				convertView = mInflate.inflate(R.layout.list_field_three, parent, false);
				holder.txt_label = (TextView) convertView.findViewById(R.id.txt_label);
				holder.cb_checkchinese = (CheckBox) convertView.findViewById(R.id.cb_checkchinese);
				convertView.setTag(holder);
			} else {
				holder = (ThirdHolder) convertView.getTag();
			}


			if (listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).isCheck()) {
				holder.cb_checkchinese.setChecked(true);
			} else {
				holder.cb_checkchinese.setChecked(false);
			}

			// This works the same way as the second-level listener: only user clicks send
			// messages, and the model item addressed is the one this row is bound to now.
			holder.cb_checkchinese.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (holder.cb_checkchinese.isChecked()){ //选中

						listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).setCheck(true);

						Message msg = new Message();
						msg.what = 1;
						msg.obj = listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getFieldId();
						handler.sendMessage(msg);

					}else {

						listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).setCheck(false);

						Message msg = new Message();
						msg.what = 0;
						msg.obj = listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getFieldId();
						handler.sendMessage(msg);

					}
				}
			});

			holder.txt_label.setText(listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getFieldCnName());

			return convertView;

		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}


	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The cast holds because this method returns only CustomExpandableListView children, so a
		// recycled child view is always one of these.
		CustomExpandableListView secondELV = (CustomExpandableListView) convertView;
		if (secondELV == null) { //自定义内置列表
			secondELV = new CustomExpandableListView(context);
			secondELV.setGroupIndicator(null);
			secondELV.setDivider(null);
		}
		// A new SecondAdapter is set on each bind over the same SecondModel list the outer adapter
		// scans, so check states written by the inner rows are seen by the outer auto-expand loop.
		secondELV.setAdapter(new SecondAdapter(context, mListData.get(groupPosition).getListSecondModel(), secondELV));
		return secondELV;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// The nested-list row itself can't be selected; interaction goes through the rows of the
		// inner list.
		return false;
	}

}
