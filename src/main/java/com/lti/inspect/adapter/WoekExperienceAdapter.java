/*
 * Lists work experience entries in swipeable rows that reveal delete and edit actions, each row
 * showing company, a date range and job description. Delete only posts the entry's experience id
 * to the caller's Handler with what 1. Tapping the content opens WorkExperienceActivity with
 * status 1, and the edit action opens it with status 2, both passing the bean as a Serializable
 * extra. One shared field tracks which row's menu is open, so a tap on any row can close it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.InspectorExperienceListBean;
import com.lti.inspect.ui.WorkExperienceActivity;
import com.lti.inspect.view.SlideLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 工作经历
 */

public class WoekExperienceAdapter extends RecyclerView.Adapter<WoekExperienceAdapter.MyViewHolder> {
    private Context mcontext;
    private List<InspectorExperienceListBean.DataBean.InsepectorExperienceJsonListBean> arrayList;
    private Handler handler;
    /**
     * Shared by all rows: the SlideLayout whose menu is currently open, or null when none is
     * tracked.
     */
    private SlideLayout mSlideLayout;

    public WoekExperienceAdapter(Context context, List<InspectorExperienceListBean.DataBean.InsepectorExperienceJsonListBean> Datas, Handler handler) {
        this.arrayList = Datas;
        this.mcontext = context;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_work_view, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_school.setText(arrayList.get(position).getCompanyName());
        // Entry and leave dates are joined with a hyphen exactly as the bean returns them; a
        // missing date shows as the text "null".
        holder.txt_time.setText(arrayList.get(position).getEntryDate() + "-" + arrayList.get(position).getLeaveDate());
        holder.txt_major.setText(arrayList.get(position).getJobDesc());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1;
                // Only the id is sent, and the list held here is left unchanged by this tap.
                message.obj = arrayList.get(position).getExperienceId();
                handler.sendMessage(message);
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, WorkExperienceActivity.class);
                intent.putExtra("status", 1);
                // The cast requires the bean class to implement Serializable; otherwise it throws
                // ClassCastException when the row is tapped.
                intent.putExtra("WorkBean", (Serializable) arrayList.get(position));
                mcontext.startActivity(intent);

            }
        });
        holder.lay_redact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, WorkExperienceActivity.class);
                intent.putExtra("status", 2);
                // Same extras as the content tap, so the two launches differ only in the status
                // value.
                intent.putExtra("WorkBean", (Serializable) arrayList.get(position));
                mcontext.startActivity(intent);
            }
        });
        // Each bind attaches the listener to the row just bound; onMenuOpen points the field at
        // the row whose menu opened.
        SlideLayout itemLayout = (SlideLayout) holder.itemView;
        // The row layout's root view must be a SlideLayout for the cast above to succeed.
        itemLayout.setOnSlideChangeListener(new SlideLayout.onSlideChangeListener() {
            @Override
            public void onMenuOpen(SlideLayout slideLayout) {
                // Opening a menu replaces any previously tracked row without closing it here.
                mSlideLayout = slideLayout;
            }

            @Override
            public void onMenuClose(SlideLayout slideLayout) {
                if (mSlideLayout != null)
                      {
                    // Clears the tracked row whenever any row's menu closes, not only the tracked
                    // one.
                    mSlideLayout = null;
                }
            }

            @Override
            public void onClick(SlideLayout slideLayout) {
                if (mSlideLayout != null)
                        {
                    // A tap on any row closes whichever menu is currently tracked, which may
                    // belong to a different row.
                    mSlideLayout.closeMenu();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_school;
        private TextView tv_number;
        private TextView txt_major;
        private TextView txt_time;
        private TextView delete;
        private TextView tv_redact;
        private RelativeLayout contentView;
        private LinearLayout lay_redact;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_school = (TextView) itemView.findViewById(R.id.txt_school);
            txt_time = (TextView) itemView.findViewById(R.id.txt_time);
            delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_redact = (TextView) itemView.findViewById(R.id.tv_redact);
            lay_redact=(LinearLayout)itemView.findViewById(R.id.lay_redact);
            txt_major=(TextView)itemView.findViewById(R.id.txt_major);
            contentView = (RelativeLayout) itemView.findViewById(R.id.ll_content_view);
        }
    }
}
