/*
 * Lets the user tick fields in a three-level tree and saves the ticked ids to the server under
 * either "firstModel" or "secondModel", chosen by the "status" extra. onCreate seeds fieldList
 * with the ids of the list passed in the intent, and initview then queries the tree. The query's
 * success handler flags the matching nodes, and initDate turns them into the adapter's check
 * states. The adapter reports later ticks through mHandler, which edits fieldList. save joins
 * fieldList into one string, and a successful save returns RESULT_OK with "resh" set to "0" or "1"
 * before the screen finishes.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.expandlistviewwithcheckbox.ExpandListViewAdapter;
import com.lti.inspect.expandlistviewwithcheckbox.FirstModel;
import com.lti.inspect.expandlistviewwithcheckbox.SecondModel;
import com.lti.inspect.expandlistviewwithcheckbox.ThirdModel;
import com.lti.inspect.module.bean.FirstFieldListBean;
import com.lti.inspect.module.bean.TechnicalAbilityBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * @描述：所属领域
 */
public class TerritoryActivity extends JBaseHeaderActivity {
    @BindView(R.id.recyclerviewsterritory)
    ExpandableListView recyclerviewsterritory;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private ExpandListViewAdapter mAdapter;

    /**
     * Top-level rows built by initDate; every call replaces this list with a new one.
     */
    List<FirstModel> mListData;
    /**
     * 0 makes every request use "firstModel" and the first-level matching rules; any other value
     * uses "secondModel".
     */
    private int status = 0;
    /**
     * Current selection as field id strings; onCreate seeds it, mHandler edits it, save sends it,
     * and each query's response marks its ids as checked.
     */
    private List<String> fieldList = new ArrayList<String>();
    /**
     * Replaced in onCreate by the intent extra, so it can become null when the extra is absent.
     */
    private List<TechnicalAbilityBean.DataBean.FirstFieldBean> firstFieldBeanList = new ArrayList<>();
    private List<TechnicalAbilityBean.DataBean.SecondFieldBean> secondFieldBeanList = new ArrayList<>();
    /**
     * Holds the tree from the last successful query; nothing else in this class reads it.
     */
    private List<FirstFieldListBean.DataBean.FieldModelListBean> fieldModelListBeanArrayList = new ArrayList<>();
    private ClassicsHeader mClassicsHeader;

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    /**
     * Layout the base header activity uses for this screen.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_territory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.territory));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_revise.setText(getString(R.string.save));
        txt_revise.setVisibility(View.VISIBLE);
        // Missing extras leave status at 0 and both bean lists null, so the selection starts
        // empty.
        status = getIntent().getIntExtra("status", 0);
        firstFieldBeanList = (List<TechnicalAbilityBean.DataBean.FirstFieldBean>) getIntent().getSerializableExtra("firstFieldBeanList");
        secondFieldBeanList = (List<TechnicalAbilityBean.DataBean.SecondFieldBean>) getIntent().getSerializableExtra("secondFieldBeanList");
        // Only the list that matches status seeds the selection; the other one is ignored.
        if (status == 0) {
            if (firstFieldBeanList != null && !firstFieldBeanList.equals("")) {
                for (int i = 0; i < firstFieldBeanList.size(); i++) {
                    fieldList.add(firstFieldBeanList.get(i).getFieldId());
                }
            }
        } else {
            if (secondFieldBeanList != null && !secondFieldBeanList.equals("")) {
                for (int i = 0; i < secondFieldBeanList.size(); i++) {
                    fieldList.add(secondFieldBeanList.get(i).getFieldId());
                }
            }
        }
        // The selection is filled before the first query starts, so the response can tick the
        // saved ids.
        initview();
    }

    private void initview() {
        // Removes the built-in expand arrows; initDate does this again before it sets each new
        // adapter.
        recyclerviewsterritory.setGroupIndicator(null);
        recyclerviewsterritory.setChildIndicator(null);

        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {// 设置刷新监听器
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh re-queries the tree, which rebuilds the adapter with the ticks of
                // fieldList, the selection that save sends.
                if (status == 0) {
                    queryFirstFieldList("firstModel");
                } else {
                    queryFirstFieldList("secondModel");
                }
                // The refresh spinner stops after a fixed 2000 ms whether or not the query has
                // returned, and the header's time shows when it stopped.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }

                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });
        if (status == 0) {
            queryFirstFieldList("firstModel");
        } else {
            queryFirstFieldList("secondModel");
        }
    }

    @OnClick(R.id.txt_revise)
    void save() {
        // Example: fieldList ["7", "12"] gives "[7, 12]", and stripping the brackets sends "7,
        // 12", so each id after the first carries a leading space.
        String id = fieldList.toString();
        String fieldIds = id.replace("[", "").replace("]", "");

        if (status == 0) {
            addAndModifyField("firstModel", fieldIds);
        } else {
            addAndModifyField("secondModel", fieldIds);
        }
    }

    private void addAndModifyField(String s, String fieldIds) {
        JRetrofitHelper.addAndModifyField(s, fieldIds)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean base) {
                        // Only the error text "success" counts as a save; it returns "resh" with
                        // "0" for status 0 and "1" otherwise, then finishes.
                        if (base.getError().equals("success")) {
                            if (status == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("resh", "0");
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("resh", "1");
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            // "101004" shows a dialog whose confirm opens LoginActivity, and
                            // "101003" opens LoginActivity at once; every other code shows the
                            // server message as a toast, and all of them are logged.
                            if (base.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(TerritoryActivity.this, base.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TerritoryActivity.this,  LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else if (base.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TerritoryActivity.this,  LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                JToastUtils.show(base.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + base.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport or parse failure is only logged here: the selection stays as
                        // it was and the screen stays open.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    //查询领域列表
    private void queryFirstFieldList(String object) {
        JRetrofitHelper.queryFirstFieldList(object)
                .compose(JRxUtils.<FirstFieldListBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<FirstFieldListBean>() {
                    @Override
                    public void call(FirstFieldListBean base) {
                        if (base.getError().equals("success")) {
                            FirstFieldListBean firstFieldListBean = new FirstFieldListBean();
                            fieldModelListBeanArrayList = base.getData().getFieldModelList();
                            // The flags are set on the response beans themselves, which initDate
                            // then reads through isFlag. Every selected id is compared against
                            // every node, so duplicate ids only set the same flag again.
                            if (status == 0) {
                                //判断默认显示已选中的数据
                                if (fieldList.size() > 0) {
                                    for (int i = 0; i < fieldList.size(); i++) {
                                        for (int j = 0; j < base.getData().getFieldModelList().size(); j++) {
                                            for (int k = 0; k < base.getData().getFieldModelList().get(j).getSecondLevelList().size(); k++) {
                                                if (base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).getThirdLevelList().size() > 0) {
                                                    for (int m = 0; m < base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).getThirdLevelList().size(); m++) {
                                                        // Selected ids are trimmed before comparing, while
                                                        // server ids are compared as sent.
                                                        if (base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).getThirdLevelList().get(m).getFieldId().equals(fieldList.get(i).trim())) {
                                                            base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).getThirdLevelList().get(m).setFlag(true);
                                                        }
                                                    }
                                                } else {
                                                    if (base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).getFieldId().equals(fieldList.get(i).trim())) {
                                                        base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).setFlag(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Unlike the status 0 branch, a second-level node is also checked
                                // when its own id matches, even if it has third-level children.
                                if (fieldList.size() > 0) {
                                    for (int i = 0; i < fieldList.size(); i++) {
                                        for (int j = 0; j < base.getData().getFieldModelList().size(); j++) {
                                            for (int k = 0; k < base.getData().getFieldModelList().get(j).getSecondLevelList().size(); k++) {
                                                if (base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).getThirdLevelList().size() > 0) {
                                                    for (int m = 0; m < base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).getThirdLevelList().size(); m++) {
                                                        if (base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).getThirdLevelList().get(m).getFieldId().equals(fieldList.get(i).trim())) {
                                                            base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).getThirdLevelList().get(m).setFlag(true);
                                                        }
                                                    }
                                                }
                                                if (base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).getFieldId().equals(fieldList.get(i).trim())) {
                                                    base.getData().getFieldModelList().get(j).getSecondLevelList().get(k).setFlag(true);
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                            // Runs only after a successful response, so the tick states always
                            // come from fieldList and never from an earlier adapter.
                            initDate(base.getData().getFieldModelList());
                        } else {
                            if (base.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(TerritoryActivity.this, base.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TerritoryActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else if (base.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TerritoryActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                JToastUtils.show(base.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + base.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Copies the flagged beans into FirstModel, SecondModel and ThirdModel view models and
     * installs a new adapter. First-level rows always start unchecked. Each model's child list is
     * attached before it is filled, so items added later still show up in the tree.
     */
    private void initDate(List<FirstFieldListBean.DataBean.FieldModelListBean> getApplyProjectBeans) {
        mListData = new ArrayList<>();
        for (int i = 0; i < getApplyProjectBeans.size(); i++) {
            FirstModel firstModel = new FirstModel();
            List<SecondModel> secondModelList = new ArrayList<>();
            firstModel.setCheck(false);
            firstModel.setFieldCnName(getApplyProjectBeans.get(i).getFieldCnName());
            firstModel.setFieldEnName(getApplyProjectBeans.get(i).getFieldCnName());
            firstModel.setFieldId(getApplyProjectBeans.get(i).getFieldId());
            firstModel.setListSecondModel(secondModelList);
            mListData.add(firstModel);
            for (int j = 0; j < getApplyProjectBeans.get(i).getSecondLevelList().size(); j++) {
                SecondModel secondModel = new SecondModel();
                List<ThirdModel> thirdModelList = new ArrayList<>();
                // Second-level and third-level check states come from the flags that
                // queryFirstFieldList set.
                secondModel.setCheck(getApplyProjectBeans.get(i).getSecondLevelList().get(j).isFlag());
                secondModel.setFieldCnName(getApplyProjectBeans.get(i).getSecondLevelList().get(j).getFieldCnName());
                secondModel.setFieldEnName(getApplyProjectBeans.get(i).getSecondLevelList().get(j).getFieldEnName());
                secondModel.setFieldId(getApplyProjectBeans.get(i).getSecondLevelList().get(j).getFieldId());
                secondModel.setListThirdModel(thirdModelList);
                secondModelList.add(secondModel);
                // A second-level row without third-level items keeps an empty child list and is a
                // leaf in the tree.
                if (getApplyProjectBeans.get(i).getSecondLevelList().get(j).getThirdLevelList().size() > 0) {
                    for (int k = 0; k < getApplyProjectBeans.get(i).getSecondLevelList().get(j).getThirdLevelList().size(); k++) {
                        ThirdModel thirdModel = new ThirdModel();
                        thirdModel.setCheck(getApplyProjectBeans.get(i).getSecondLevelList().get(j).getThirdLevelList().get(k).isFlag());
                        thirdModel.setFieldCnName(getApplyProjectBeans.get(i).getSecondLevelList().get(j).getThirdLevelList().get(k).getFieldCnName());
                        thirdModel.setFieldEnName(getApplyProjectBeans.get(i).getSecondLevelList().get(j).getThirdLevelList().get(k).getFieldEnName());
                        thirdModel.setFieldId(getApplyProjectBeans.get(i).getSecondLevelList().get(j).getThirdLevelList().get(k).getFieldId());
                        thirdModelList.add(thirdModel);
                    }
                }

            }
        }
        recyclerviewsterritory.setGroupIndicator(null);
        recyclerviewsterritory.setChildIndicator(null);
        // The adapter gets mHandler so that ticks in the list update fieldList here.
        mAdapter = new ExpandListViewAdapter(mListData, this, recyclerviewsterritory, mHandler);
        recyclerviewsterritory.setAdapter(mAdapter);
    }

    // what == 0 removes the field id in obj from the selection, anything else adds it
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Removes every copy: for [a, b, b], removing b drops index 1, and i-- rechecks index
            // 1, which now holds the second b.
            if (msg.what == 0) {
                if (fieldList.size() > 0) {
                    for (int i = 0; i < fieldList.size(); i++) {
                        if (fieldList.get(i).equals(msg.obj.toString())) {
                            fieldList.remove(i);
                            i--;
                        }
                    }

                }
            } else {
                // Appends without checking for an existing copy, so a repeated add leaves a
                // duplicate that save sends twice until a removal clears all copies.
                fieldList.add(msg.obj.toString());
            }
        }
    };
}
