/*
 * Lets the user pick cities from a three-level place tree and save the choice. On creation it
 * fetches the user's saved place keys into fieldList. It then fetches the full place tree, marks
 * the matching cities checked, shows them as tags and hands the tree to AreaListAdapter. The
 * adapter reports each check or uncheck to mHandler, which updates both the tag list and
 * fieldList. The save text sends fieldList to the server and closes the screen on success, while
 * pull-to-refresh reloads only the tree, so unsaved picks in fieldList survive it.
 */
package com.lti.inspect.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.adapter.AreaListAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.expandlistviewwithcheckbox.FirstModel;
import com.lti.inspect.expandlistviewwithcheckbox.SecondModel;
import com.lti.inspect.expandlistviewwithcheckbox.ThirdModel;
import com.lti.inspect.module.bean.ExaminePlaceBean;
import com.lti.inspect.module.bean.ExamineUserBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.view.tagsView.TagContainerLayout;
import com.lti.inspect.view.tagsView.TagView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class AreaListActivity extends JBaseHeaderActivity {

    @BindView(R.id.recyclerviewsterritory)
    ExpandableListView recyclerviewsterritory;
    @BindView(R.id.tagcontainerLayout2)
    TagContainerLayout mTagContainerLayout;
    private AreaListAdapter mAdapter;
    /**
     * Root of the three-level tree handed to the adapter; initDate builds a new list on every tree
     * load instead of changing the old one.
     */
    List<FirstModel> mListData;
    private int status = 0;
    /**
     * Selected cities as keys of three comma-joined codes: a top-level code, a second-level code,
     * then the city code, e.g. "A,B,C". This is the list save() sends, so the selection that gets
     * stored is whatever this list holds.
     */
    private List<String> fieldList = new ArrayList<>();
    private List<String> codeList = new ArrayList<>();
    /*已选城市*/
    private List<ThirdModel> thirdModelList = new ArrayList<>();

    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;

    /**
     * Holds the code list from the queryExaminePlace response; fieldList receives copies of its
     * entries.
     */
    private List<String> pleaceCodeList = new ArrayList<>();


    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_area_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.check_area));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);

        // Opaque status bar over a fully transparent action bar background.
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header's right-hand text serves as the save button; the binding class wires its
        // click to save().
        txt_revise.setText(getString(R.string.save));
        txt_revise.setVisibility(View.VISIBLE);

        // initview starts the request chain, so the refresh layout and list it touches must be
        // bound by this point.
        initview();
    }


    /**
     * Joins the elements' string forms with separator between them and none after the last;
     * ["1,2,3", "1,2,4"] with ";" gives "1,2,3;1,2,4", and an empty list gives an empty string.
     */
    public String listToString(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i)).append(separator);
            }
        }
        return sb.toString();
    }

    private void initview() {
        //  取消分组指示器
        recyclerviewsterritory.setGroupIndicator(null);
        recyclerviewsterritory.setChildIndicator(null);
        //  设置刷新头的时间格式
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        //  设置下拉刷新的监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only the place tree is reloaded; fieldList keeps its entries, so the tree is
                // re-checked from the in-memory selection, including unsaved changes.
                queryExaminePlaceList();
                // The header closes after a fixed 2000 ms whether or not the request has finished,
                // and the time it shows is when that delay ends.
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
        /*赋值*/
        queryExaminePlace();

    }


    /**
     * 监察区域列表选项
     */
    private void queryExaminePlaceList() {
        JRetrofitHelper.queryExaminePlaceList()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ExaminePlaceBean>() {
                    @Override
                    public void call(ExaminePlaceBean examinePlaceBean) {
                        if (examinePlaceBean.getError().equals("success")) {
                            // Cleared first so that repeated loads, such as pull-to-refresh, do
                            // not append duplicate tags.
                            thirdModelList.clear();
                            if (fieldList.size() > 0) {

                                /*遍历已选取的地区*/
                                for (int i = 0; i < fieldList.size(); i++) {

                                    // Each key needs at least three comma-separated segments,
                                    // because segments 0, 1 and 2 are read below; they are trimmed
                                    // before comparing, so "A, B, C" matches codes A, B and C.
                                    List<String> strings = getList(fieldList.get(i));
                                    /*遍历区域处理数据*/
                                    for (int j = 0; j < examinePlaceBean.getData().getAllPlace().size(); j++) {
                                        // Walks the tree one level at a time: segment 0 picks the
                                        // top-level node by code, segment 1 the second-level node
                                        // inside it, and segment 2 the city. A key whose codes
                                        // match nothing adds nothing.
                                        if (strings.get(0).trim().equals(examinePlaceBean.getData().getAllPlace().get(j).getCode())) {
                                            for (int k = 0; k < examinePlaceBean.getData().getAllPlace().get(j).getState().size(); k++) {
                                                if (strings.get(1).trim().equals(examinePlaceBean.getData().getAllPlace().get(j).getState().get(k).getCode())) {
                                                    for (int m = 0; m < examinePlaceBean.getData().getAllPlace().get(j).getState().get(k).getCity().size(); m++) {
                                                        if (strings.get(2).trim().equals(examinePlaceBean.getData().getAllPlace().get(j).getState().get(k).getCity().get(m).getCode())) {
                                                            // Setting the flag on the response bean is what
                                                            // makes initDate create this city already checked.
                                                            examinePlaceBean.getData().getAllPlace().get(j).getState().get(k).getCity().get(m).setCheck(true);
                                                            /*城市填充*/
                                                            ThirdModel thirdModel = new ThirdModel();
                                                            thirdModel.setFieldId(examinePlaceBean.getData().getAllPlace().get(j).getState().get(k).getCity().get(m).getCode());
                                                            thirdModel.setFieldCnName(examinePlaceBean.getData().getAllPlace().get(j).getState().get(k).getCity().get(m).getName());
                                                            thirdModel.setFieldEnName(examinePlaceBean.getData().getAllPlace().get(j).getState().get(k).getCity().get(m).geteName());
                                                            thirdModelList.add(thirdModel);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // When no key matched, setArea is skipped, so tags from an earlier
                            // load stay on screen.
                            if (thirdModelList != null && thirdModelList.size() > 0) {
                                setArea(thirdModelList);
                            }
                            // The tree is built after the matching because initDate copies the
                            // check flags set above.
                            initDate(examinePlaceBean.getData().getAllPlace());
                        } else {
                            // Result code 101004 asks first in a dialog. Confirming opens
                            // LoginActivity, clears the local database and shared preferences,
                            // disconnects RongIM and closes this screen.
                            if (examinePlaceBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(AreaListActivity.this, examinePlaceBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(AreaListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(AreaListActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (examinePlaceBean.getResultCode().equals("101003")) {
                                // Result code 101003 runs the same logout steps at once, without a
                                // dialog.
                                Intent intent = new Intent(AreaListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(AreaListActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                // Any other failing result only shows the server message; every
                                // failing result, whatever its code, is logged just below.
                                JToastUtils.show(examinePlaceBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + examinePlaceBean.getResultCode());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or conversion errors arrive here and are only logged.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Splits s on commas. A string with no comma becomes a one-element list, and String.split
     * drops trailing empty segments, so "A,B," gives [A, B].
     */
    private List<String> getList(String s) {
        List<String> stringList = new ArrayList<>();
        if (s.indexOf(",") == -1) {
            stringList.add(s);
        } else {
            String[] s0 = s.split(",");
            for (int i = 0; i < s0.length; i++) {
                stringList.add(s0[i]);
            }
        }
        return stringList;
    }

    /**
     * 修改监察区域信息
     */
    private void modifyExaminePlace(String codes) {
        // Sends the joined selection. On success the screen closes; otherwise the result codes are
        // handled as in the other two requests.
        JRetrofitHelper.modifyExaminePlace(codes)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            finish();
                        } else {
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(AreaListActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(AreaListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(AreaListActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(AreaListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(AreaListActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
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
     * 查询可管理地区
     */
    private void queryExaminePlace() {
        JRetrofitHelper.queryExaminePlace()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ExamineUserBean>() {
                    @Override
                    public void call(ExamineUserBean examineUserBean) {
                        if (examineUserBean.getError().equals("success")) {
                            // With no code list, fieldList stays empty and no city starts checked.
                            if (examineUserBean.getData().getExaminePlaceCodes() != null && !examineUserBean.getData().getExaminePlaceCodes().equals("")) {
                                // initview is the only caller and fieldList starts empty, so after
                                // this loop fieldList equals the saved codes.
                                pleaceCodeList = examineUserBean.getData().getExaminePlaceCodes();
                                for (int i = 0; i < pleaceCodeList.size(); i++) {
                                    fieldList.add(pleaceCodeList.get(i));
                                }
                            }
                            /*查询监察区域列表*/
                            queryExaminePlaceList();
                        } else {
                            if (examineUserBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(AreaListActivity.this, examineUserBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(AreaListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(AreaListActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (examineUserBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(AreaListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(AreaListActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(examineUserBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + examineUserBean.getResultCode());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    @OnClick(R.id.txt_revise)
    void save() {
        // Keys are joined with ";" and keep their inner commas, e.g. "A,B,C;A,B,D"; an empty
        // selection sends an empty string.
        modifyExaminePlace(listToString(fieldList, ";"));
    }

    /**
     * Replaces all tags with the Chinese names of the given cities, in list order. The tag
     * listener's callbacks are empty, so tapping a tag changes nothing.
     */
    private void setArea(List<ThirdModel> mThirdModelList) {
        List<String> mTagString = new ArrayList<>();
        for (int i = 0; i < mThirdModelList.size(); i++) {
            mTagString.add(mThirdModelList.get(i).getFieldCnName());
        }
        mTagContainerLayout.setTags(mTagString);
        mTagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
            }

            @Override
            public void onTagLongClick(final int position, String text) {
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    /**
     * Turns the response tree into adapter models. The first and second levels always start
     * unchecked, while cities copy the check flag that queryExaminePlaceList set for saved keys.
     */
    private void initDate(List<ExaminePlaceBean.DataBean.AllPlaceBean> allPlaceBeans) {
        mListData = new ArrayList();
        for (int i = 0; i < allPlaceBeans.size(); i++) {
            /*一级目录*/
            FirstModel firstModel = new FirstModel();
            List<SecondModel> secondModels = new ArrayList<>();
            firstModel.setCheck(false);
            firstModel.setFieldCnName(allPlaceBeans.get(i).getName());
            firstModel.setFieldEnName(allPlaceBeans.get(i).geteName());
            firstModel.setFieldId(allPlaceBeans.get(i).getCode());
            firstModel.setListSecondModel(secondModels);
            mListData.add(firstModel);

            /*二级目录*/
            for (int j = 0; j < allPlaceBeans.get(i).getState().size(); j++) {
                SecondModel secondModel = new SecondModel();
                List<ThirdModel> thirdModels = new ArrayList<>();
                secondModel.setCheck(false);
                secondModel.setFieldCnName(allPlaceBeans.get(i).getState().get(j).getName());
                secondModel.setFieldEnName(allPlaceBeans.get(i).getState().get(j).geteName());
                secondModel.setFieldId(allPlaceBeans.get(i).getState().get(j).getCode());
                secondModel.setListThirdModel(thirdModels);
                secondModels.add(secondModel);

                /*三级目录*/
                if (allPlaceBeans.get(i).getState().get(j).getCity().size() > 0) {
                    for (int m = 0; m < allPlaceBeans.get(i).getState().get(j).getCity().size(); m++) {
                        ThirdModel thirdModel = new ThirdModel();
                        thirdModel.setCheck(allPlaceBeans.get(i).getState().get(j).getCity().get(m).isCheck());
                        thirdModel.setFieldCnName(allPlaceBeans.get(i).getState().get(j).getCity().get(m).getName());
                        thirdModel.setFieldEnName(allPlaceBeans.get(i).getState().get(j).getCity().get(m).geteName());
                        thirdModel.setFieldId(allPlaceBeans.get(i).getState().get(j).getCity().get(m).getCode());
                        thirdModels.add(thirdModel);
                    }
                }
            }
        }

        //	取消分组指示器
        recyclerviewsterritory.setGroupIndicator(null);
        recyclerviewsterritory.setChildIndicator(null);
        // mHandler goes to the adapter, and city check changes come back through it.
        mAdapter = new AreaListAdapter(mListData, AreaListActivity.this, recyclerviewsterritory, mHandler, 1);
        recyclerviewsterritory.setAdapter(mAdapter);
        // Opens the first top-level group after each load.
        recyclerviewsterritory.expandGroup(0);


    }

    /**
     * This handler is passed only to the adapter, which posts to it. A message with what 0 removes
     * a city and any other value adds one. obj is the ThirdModel, and the bundle carries codeState
     * and codeProvince to rebuild the key.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                ThirdModel model = new ThirdModel();
                ThirdModel model0 = (ThirdModel) msg.obj;
                // Matches by Chinese name, not id, and removes every city with that name. After
                // each removal i is decremented so the element shifted into slot i is still
                // checked.
                for (int i = 0; i < thirdModelList.size(); i++) {
                    if (thirdModelList.get(i).getFieldCnName().equals(model0.getFieldCnName())) {
                        thirdModelList.remove(i);
                        i--;
                    }
                }
                setArea(thirdModelList);
                // Rebuilds the key as codeState,codeProvince,fieldId: "A", "B" and city "C" give
                // "A,B,C", the format getList splits when the tree loads.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(msg.getData().getString("codeState"));
                stringBuffer.append(",");
                stringBuffer.append(msg.getData().getString("codeProvince"));
                stringBuffer.append(",");
                stringBuffer.append(model0.getFieldId());
                // Every equal key is removed, so copies left by repeated adds all go together.
                if (fieldList.size() > 0) {
                    for (int i = 0; i < fieldList.size(); i++) {
                        if (fieldList.get(i).equals(stringBuffer.toString())) {
                            fieldList.remove(i);
                            i--;
                        }
                    }
                }

            } else {
                ThirdModel model = new ThirdModel();
                ThirdModel model0 = (ThirdModel) msg.obj;
                // No duplicate check here: adding the same city twice gives two tags and two keys,
                // and save() sends both.
                thirdModelList.add(model0);
                mTagContainerLayout.setTag(thirdModelList);
                setArea(thirdModelList);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(msg.getData().getString("codeState"));
                stringBuffer.append(",");
                stringBuffer.append(msg.getData().getString("codeProvince"));
                stringBuffer.append(",");
                stringBuffer.append(model0.getFieldId());
                // Uses the same key format as the remove branch so that a later uncheck finds this
                // entry.
                fieldList.add(stringBuffer.toString());
            }
        }
    };
}
