/*
 * Binds education entries to swipeable RecyclerView rows, each a SlideLayout with a content area
 * and a side menu. Taps on the content area or the edit button open EduExperienceActivity with the
 * entry passed as a Serializable extra, with status 1 or 2 respectively. The delete button only
 * reports the entry's education id to the handler as what 1, leaving any removal from the list to
 * the receiver.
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
import com.lti.inspect.module.bean.InspectorEducationBean;
import com.lti.inspect.ui.EduExperienceActivity;
import com.lti.inspect.view.SlideLayout;

import java.io.Serializable;
import java.util.List;

public class EducationListAdapter extends RecyclerView.Adapter<EducationListAdapter.MyViewHolder> {
    private Context mcontext;
    private List<InspectorEducationBean.DataBean.InspectorEducationListBean> arrayList;
    private Handler handler;
    /**
     * Only one open row is tracked; opening a second row overwrites this reference without closing
     * the first.
     */
    private SlideLayout mSlideLayout;



    /**
     * The list is kept by reference, so changes the caller makes to it appear after a notify call
     * on this adapter.
     */
    public EducationListAdapter(Context mcontext, List<InspectorEducationBean.DataBean.InspectorEducationListBean> arrayList, Handler handler) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;
        this.handler=handler;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_edu_view, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_school.setText(arrayList.get(position).getSchoolName());
        // The time range is set only when both dates are present; otherwise the text stays empty.
        holder.txt_time.setText("");
        // Example: with enter date A and graduate date B the label reads A-B, with no spaces
        // around the dash.
        if (arrayList.get(position).getEnterSchoolDate()!=null&&!arrayList.get(position).getEnterSchoolDate().equals("")){
            if (arrayList.get(position).getGraduateDate()!=null&&!arrayList.get(position).getGraduateDate().equals(""))
                holder.txt_time.setText(arrayList.get(position).getEnterSchoolDate() + "-"+arrayList.get(position).getGraduateDate());

        }
        holder.txt_major.setText(arrayList.get(position).getProfessional());
        holder.txt_edu_bg.setText(arrayList.get(position).getDegree());//学历
        holder.delete.setOnClickListener(new View.OnClickListener() {//删除按钮
            @Override
            public void onClick(View view) {
                // Only the id is reported; the row stays on screen until arrayList changes and the
                // adapter is notified.
                Message message=new Message();
                message.what=1;
                message.obj=arrayList.get(position).getEducationId();
                handler.sendMessage(message);
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {//点击查看数据
            @Override
            public void onClick(View view) {
                // The cast requires the list element to implement Serializable, otherwise the tap
                // throws ClassCastException; status 1 is what separates this path from the edit
                // button's.
                Intent intent=new Intent(mcontext, EduExperienceActivity.class);
                intent.putExtra("status",1);
                intent.putExtra("EduBean", (Serializable) arrayList.get(position));
                mcontext.startActivity(intent);
            }
        });
        holder.lay_redact.setOnClickListener(new View.OnClickListener() {//编辑
            @Override
            public void onClick(View view) {
                // Same extras as the content tap except status 2.
                Intent intent=new Intent(mcontext, EduExperienceActivity.class);
                intent.putExtra("status",2);
                intent.putExtra("EduBean", (Serializable) arrayList.get(position));
                mcontext.startActivity(intent);
            }
        });

        // mSlideLayout is one shared field: opening a menu records that
        // row, closing clears it, and a tap closes whichever row is recorded.
        ((SlideLayout) holder.itemView).setOnSlideChangeListener(new SlideLayout.onSlideChangeListener() {
            @Override
            public void onMenuOpen(SlideLayout layout) {
                mSlideLayout=layout;
            }

            @Override
            public void onMenuClose(SlideLayout layout) {
                // Clears the record whichever row closed, even when it is not the one recorded.
                if (mSlideLayout!=null){
                    mSlideLayout=null;
                }
            }

            @Override
            public void onClick(SlideLayout layout) {
                // A tap reported by any row closes the recorded menu, which may belong to a
                // different row.
                if (mSlideLayout!=null){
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
        private TextView txt_school; //学校
        private TextView tv_number;
        private TextView delete; //删除按钮
        private TextView txt_time; //开始骑时间-结束时间
        private LinearLayout lay_redact; //编辑
        private TextView tv_redact; //编辑按钮
        private TextView txt_major; //所学专业
        private TextView txt_edu_bg; //教育程度
        private RelativeLayout contentView;//点击查看所有数据


        public MyViewHolder(View itemview) {
            super(itemview);
            txt_school = (TextView) itemview.findViewById(R.id.txt_school);
            txt_time = (TextView) itemview.findViewById(R.id.txt_time);
            delete = (TextView) itemview.findViewById(R.id.tv_delete);
            tv_redact = (TextView) itemview.findViewById(R.id.tv_redact);
            lay_redact = (LinearLayout) itemview.findViewById(R.id.lay_redact);
            txt_major = (TextView) itemview.findViewById(R.id.txt_major);
            txt_edu_bg = (TextView) itemview.findViewById(R.id.txt_edu_bg);
            contentView = (RelativeLayout) itemview.findViewById(R.id.ll_content_view);


        }
    }
}
