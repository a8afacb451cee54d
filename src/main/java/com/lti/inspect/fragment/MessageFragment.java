/*
 * Shows two badge counts, unread system messages and pending tasks, which queryNoHandleInfoTotal()
 * fetches in one request. The counts are fetched each time the tab becomes current through
 * updateParentActivityHeader, and again in onResume when the fragment is visible and its views are
 * bound. A successful response sets the badges. Result codes 101004 and 101003 both send the user
 * to login after clearing the database, the preferences and the IM connection: 101004 asks through
 * a dialog first, and 101003 acts at once. Any other failure shows the server's message.
 */
package com.lti.inspect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.fragment.base.JBaseTabFragment;
import com.lti.inspect.module.bean.TaskAndSystemTotalBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.SystemMessageActivity;
import com.lti.inspect.ui.TaskInfoActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;

import io.rong.imkit.RongIM;

import rx.functions.Action1;

//消息页面：系统消息和待处理任务入口
public class MessageFragment extends JBaseTabFragment {

    @BindView(R.id.txt_system_count)
    TextView txt_system_count;  //未读系统消息数
    @BindView(R.id.txt_task_count)
    TextView txt_task_count;  //待处理任务数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_view, container, false);
        // Binding fills the two count views that the response handler writes to.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void updateParentActivityHeader() {
        clearNavigationIcon();
        getTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.message_center));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(1.0f);
        setStatusBar();
        //每次切换到此页签时刷新待处理数量
        queryNoHandleInfoTotal();
    }

    @Override
    public void onResume() {
        super.onResume();
        //从系统消息或待处理任务页面返回时刷新数量
        if (isVisible && txt_system_count != null) {
            // isVisible is a field of JBaseTabFragment, and a non-null txt_system_count shows that
            // the views are bound, so a resume before onCreateView sends no request.
            queryNoHandleInfoTotal();
        }
    }

    /**
     * 系统消息
     */
    @OnClick(R.id.lay_system_message)
    void systemMessage() {
        Intent intent = new Intent(getContext(), SystemMessageActivity.class);
        startActivity(intent);
    }

    /**
     * 待处理任务
     */
    @OnClick(R.id.lay_task_info)
    void taskInfo() {
        Intent intent = new Intent(getContext(), TaskInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 查询待处理任务和未读系统消息的数量
     */
    private void queryNoHandleInfoTotal() {
        // The compose step passes this fragment and a failure text to JRxUtils, and the two
        // handlers below get the parsed bean or the error.
        JRetrofitHelper.queryNoHandleInfoTotal()
                .compose(JRxUtils.<TaskAndSystemTotalBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<TaskAndSystemTotalBean>() {
                    @Override
                    public void call(TaskAndSystemTotalBean totalBean) {
                        // getError() must not be null here, and "success" means the counts are in
                        // getData().
                        if (totalBean.getError().equals("success")) {
                            // With a null data block, both badges keep whatever they showed
                            // before.
                            if (totalBean.getData() != null) {
                                showCount(txt_system_count, totalBean.getData().getNoHandleSysMessageInfoTotal());
                                showCount(txt_task_count, totalBean.getData().getNoHandleTaskTotal());
                            }
                        } else {
                            // getResultCode() must also be non-null, since it is compared the same
                            // way.
                            if (totalBean.getResultCode().equals("101004")) {
                                //未登录状态
                                RadioDialog.getInstance().showLoginDialog(getContext(), totalBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Login starts first, then the stored data, the
                                        // preferences and the IM connection are cleared, and the
                                        // host activity is finished last so that back does not
                                        // return to it.
                                        Intent intent = new Intent(getContext(), LoginActivity.class);
                                        getContext().startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                        RongIM.getInstance().disconnect();
                                        getActivity().finish();
                                    }
                                });
                            } else if (totalBean.getResultCode().equals("101003")) {
                                //未登录状态
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                getContext().startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                RongIM.getInstance().disconnect();
                                getActivity().finish();
                            } else {
                                // Any other code shows the server's message as a toast.
                                JToastUtils.show(totalBean.getMessage());
                            }
                            // Logged for every failed response, including the two log-out codes.
                            JLogUtils.i("错误提示", "错误：" + totalBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors are only logged in this handler, and the badges keep
                        // their previous state.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 数量为空或为0时隐藏角标
     */
    private void showCount(TextView textView, String count) {
        // count must not be null; "" and "0" hide the badge, and anything else, such as "12" or
        // "05", is shown as text.
        if (count.equals("") || count.equals("0")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(count);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
