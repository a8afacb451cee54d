/*
 * Shows system messages in swipeable rows, with title, time and content. Tapping a row opens
 * MessageInfoActivity with the message id. Tapping delete sends a Message with what set to 1 and
 * the id to the supplied Handler, leaving the actual removal to the Handler's owner. setDatas
 * replaces the list, and addData appends to it and refreshes. The adapter remembers the one row
 * whose slide menu is open, so a tap on any row can close that menu.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.SystemMessagesBean;
import com.lti.inspect.ui.MessageInfoActivity;
import com.lti.inspect.view.SlideLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息适配器
 **/
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    private List<SystemMessagesBean.DataBean>  arrayList = new ArrayList<>();

    private Context mcontext;
    /**
     * The row whose slide menu is open: set by onMenuOpen, cleared by onMenuClose, null when none
     * is open.
     */
    private SlideLayout mSlideLayout;
    private Handler handler;

    public MessageAdapter(Context mcontext,Handler handler) {
        this.mcontext = mcontext;
        this.handler = handler;
    }

    public void setDatas(List<SystemMessagesBean.DataBean> arrayList) {
        // The old list is emptied before the reference is replaced, so a caller still holding it
        // sees it empty.
        this.arrayList.clear();
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list last passed to setDatas, so the caller's own list grows too; an empty
     * batch still triggers a full refresh.
     */
    public void addData(List<SystemMessagesBean.DataBean> data) {
        for (int i = 0; i< data.size(); i++) {
            arrayList.add(data.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_message_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_title.setText(arrayList.get(position).getTitle());
        holder.txt_time.setText(arrayList.get(position).getCreateTime());
        holder.txt_desc.setText(arrayList.get(position).getContent());

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // what 1 marks a delete request and obj carries the message id; the id is read at
                // click time using the position captured at bind.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = arrayList.get(position).getId();
                handler.sendMessage(msg);
            }
        });

        holder.lsitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, MessageInfoActivity.class);
                intent.putExtra("id",arrayList.get(position).getId());
                mcontext.startActivity(intent);
            }
        });

        // Assumes the root of list_message_view is a SlideLayout; any other root would fail this
        // cast.
        SlideLayout itemSlideLayout = (SlideLayout) holder.itemView;
        itemSlideLayout.setOnSlideChangeListener(new SlideLayout.onSlideChangeListener() {
            @Override
            public void onMenuOpen(SlideLayout mSlideLayout) {
                MessageAdapter.this.mSlideLayout = mSlideLayout;
            }

            @Override
            public void onMenuClose(SlideLayout mSlideLayout) {
                if (MessageAdapter.this.mSlideLayout != null) {
                    MessageAdapter.this.mSlideLayout = null;
                }
            }

            @Override
            public void onClick(SlideLayout mSlideLayout) {
                // Closes whichever row's menu is currently open, which need not be the row that
                // was tapped.
                if (MessageAdapter.this.mSlideLayout != null) {
                    MessageAdapter.this.mSlideLayout.closeMenu();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout lsitView;
        private TextView txt_title,txt_time,txt_desc,tv_delete;
        public MyViewHolder(View view) {
            super(view);
            lsitView = (RelativeLayout) view.findViewById(R.id.ll_content_view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
            txt_desc = (TextView) view.findViewById(R.id.txt_desc);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }
}
