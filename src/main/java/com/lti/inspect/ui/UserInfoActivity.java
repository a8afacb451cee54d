/*
 * Shows and edits an inspector's profile: a profile bean passed in the launching intent fills the
 * nickname, sex, birthday, residence, email and avatar rows in onCreate. Tapping a row does one of
 * four things: it opens EditNicknameActivity for a text value (request codes 666, 777 and 888,
 * told apart by the flag extra 0, 1 and 2), opens a date picker whose onDateSet writes the
 * birthday, opens a bottom-sheet single choice for sex, or opens a popup that launches the picture
 * selector. onActivityResult writes returned values back into the text views, and for a picked
 * image it also uploads the image at once. The save action reads every row back from the text
 * views and submits them together, so the views themselves hold all pending edits.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.InspectorInfoBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.bean.base.LabelBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.RexUtisl;
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.view.AvatarView;
import com.lti.inspect.view.MarqueeTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

// 个人中心
public class UserInfoActivity extends JBaseHeaderActivity implements OnDateSetListener {

    /**
     * Avatar view: it is filled from the profile's headImg URL at start and, after a pick, loaded
     * by Glide with the local image file.
     */
    @BindView(R.id.my_logo)
    AvatarView my_logo;
    @BindView(R.id.txt_nickname)
    TextView txt_nickname;
    @BindView(R.id.txt_sex)
    TextView txt_sex;
    @BindView(R.id.txt_birth)
    TextView txt_birth;
    @BindView(R.id.txt_residential)
    TextView txt_residential;
    @BindView(R.id.txt_mailbox)
    TextView txt_mailbox;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise; // 修改

    /**
     * Upper limit handed to the gallery picker; onActivityResult reads only the first entry of
     * whatever list comes back.
     */
    private int maxSelectNum =1;

    /**
     * Current avatar-source popup; showPop replaces it on each call and closePopupWindow dismisses
     * it and sets it back to null.
     */
    private PopupWindow pop;
    /**
     * Local path of the last picked avatar image, set in onActivityResult together with headPath,
     * the file that is actually uploaded.
     */
    private String logoPath="";
    private File headPath;



    /**
     * Profile passed in by the caller under the extra key inspectorInfoBean; onCreate overwrites
     * this initial empty instance and leaves it null when the extra is absent.
     */
    private InspectorInfoBean inspectorInfoBeans=new InspectorInfoBean();

    @Override
    protected int requestLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default navigation icon is cleared before setNavigationIcon installs a back icon
        // that simply finishes the activity without saving anything.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);  //Title显示
        setTitle(getString(R.string.personal_center)); //设置TitleText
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

        // The header's revise text is reused as the Save button; its click is bound to save().
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.save));
        // Without this extra, initviewData is skipped and the rows keep their layout defaults.
        inspectorInfoBeans = (InspectorInfoBean) getIntent().getSerializableExtra("inspectorInfoBean");
        if (inspectorInfoBeans != null && !inspectorInfoBeans.equals("")){
            initviewData(inspectorInfoBeans);
        }
    }

    /**
     * 初始化界面内容
     * @param inspectorInfoBeans
     */
    private void initviewData(InspectorInfoBean inspectorInfoBeans) {
        // Each row is copied from getData(); the sex code "1" shows man, any other non-empty code
        // shows woman, and a null or empty code leaves the sex row untouched.
        txt_nickname.setText(inspectorInfoBeans.getData().getNickname());

        // 1表示男,其余表示女
        if (inspectorInfoBeans.getData().getInspectorSex()!=null && !inspectorInfoBeans.getData().getInspectorSex().equals("")){
            if (inspectorInfoBeans.getData().getInspectorSex().equals("1")){
                txt_sex.setText(getString(R.string.man));
            }else {
                txt_sex.setText(getString(R.string.woman));
            }
        }
        String headImg = inspectorInfoBeans.getData().getHeadImg();
        my_logo.setAvatarUrl(headImg); // 头像
        txt_birth.setText(inspectorInfoBeans.getData().getInspectorBirthday()); // 生日 格式为2000-01-01
        txt_residential.setText(inspectorInfoBeans.getData().getInspectorPlace()); // 住宅
        txt_mailbox.setText(inspectorInfoBeans.getData().getInspectorEmail()); // 邮箱
    }

    /**
     * Tapping the avatar itself does nothing; changing the avatar starts from the head_p row
     * instead.
     */
    @OnClick(R.id.my_logo)
    void my_logo(){

    }

    /**
     * 修改头像
     */
    @OnClick(R.id.head_p)
    void head_p(){
        // The image chosen from the popup returns through onActivityResult with
        // PictureConfig.CHOOSE_REQUEST.
        showPop();
    }

    /**
     * 跳转至编辑界面,修改昵称
     */
    @OnClick(R.id.lay_nickname)
    void nickname(){
        // Flag 0 and request code 666 mark a nickname edit; the edited text comes back under the
        // same nickName extra key that all three text editors use.
        Intent intent=new Intent(this,EditNicknameActivity.class);
        intent.putExtra("nickName",txt_nickname.getText().toString());
        intent.putExtra("flag",0);
        startActivityForResult(intent,666);
    }

    /**
     * 出生日期
     */
    @OnClick(R.id.lay_birth)
    void entrance(){
        // 日期上限为：当前日期10年后
        Date date01 = new GregorianCalendar(1970, 0, 1).getTime();

        // The picker runs from 1970-01-01 local time to now plus 10 * 365 days (315,360,000,000
        // ms, leap days not counted) and opens on the current time; the pick arrives in onDateSet
        // because this activity is the callback.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setDayText(getString(R.string.day))
                .setCyclic(false)
                .setMinMillseconds(date01.getTime())
                .setMaxMillseconds(System.currentTimeMillis()+ 10 * 365 * 24L * 60 * 60 * 1000)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogAll.show(getSupportFragmentManager(), "all");
    }


    /**
     * 选择性别
     */
    @OnClick(R.id.lay_sex)
    void vendor(){
        // 性别：男或女
        final ArrayList<LabelBean> labelBeans=new ArrayList<>();
        // Options are built from the localized man and woman strings, and the one matching the
        // current sex text gets its flag set; when the sex row is empty, the first option (man) is
        // set instead. Example: the row shows woman, so only the second LabelBean gets flag true.
        ArrayList<String> AccountType = new ArrayList<>();
        AccountType.add(getString(R.string.man));
        AccountType.add(getString(R.string.woman));
        for (int i = 0; i <AccountType.size() ; i++) {
            LabelBean labelBean=new LabelBean();
            labelBean.setLbael(AccountType.get(i).toString());
            if (txt_sex.getText().toString().equals(AccountType.get(i))){
                labelBean.setFlag(true);
            }else if (txt_sex.getText().toString().equals("")){
                if(i==0){
                    labelBean.setFlag(true);
                }else {
                    labelBean.setFlag(false);
                }
            }
            labelBeans.add(labelBean);
        }
        // The dialog writes the chosen label straight into txt_sex, and save() later maps that
        // text back to a code.
        showtDialog(labelBeans,txt_sex);
    }

    /**
     * 居住地
     */
    @OnClick(R.id.lay_residential)
    void residential(){
        // Flag 1 and request code 777 route the result to the residence row; the current text
        // travels under the nickName key like the other editors.
        Intent intent=new Intent(this,EditNicknameActivity.class);
        intent.putExtra("nickName",txt_residential.getText().toString());
        intent.putExtra("flag",1);
        startActivityForResult(intent,777);
    }

    /**
     * 邮箱
     */
    @OnClick(R.id.lay_mailbox)
    void mailbox(){
        // Flag 2 and request code 888 route the result to the email row.
        Intent intent=new Intent(this,EditNicknameActivity.class);
        intent.putExtra("nickName",txt_mailbox.getText().toString());
        intent.putExtra("flag",2);
        startActivityForResult(intent,888);
    }

    /**
     * 修改信息
     */
    @OnClick(R.id.txt_revise)
    void save(){
        // Sex is derived from the displayed text: man gives "1", woman gives "2", and any other
        // text, including empty, sends an empty string.
        String sex="";
        if (txt_sex.getText().toString().equals(getString(R.string.man))){
            sex="1";
        }else if (txt_sex.getText().toString().equals(getString(R.string.woman))){
            sex="2";
        }
        // The nickname text must pass RexUtisl.checkEmail; when it does not, the enter_nickname
        // toast is shown and no request is sent.
        if(!RexUtisl.checkEmail(txt_nickname.getText().toString())){
            JToastUtils.show(getString(R.string.enter_nickname));
            return;
        }

        // All five values come from the text views, so edits returned from the other screens and
        // dialogs reach the server only through this call.
        modifyInspector(txt_nickname.getText().toString(),sex,txt_birth.getText().toString(),
                txt_residential.getText().toString(),txt_mailbox.getText().toString());

    }

    /**
     * 选择dialog
     * @param image_text
     */
    private void showtDialog(final ArrayList<LabelBean> image_text, final TextView textView) {
        // The bottom sheet holds one checkbox per label; the label list is shared with addViews,
        // whose click handlers change the flags that the Finish button reads.
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.JDialog_Transparent);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_inspection, null);
        View txt_cancle = ButterKnife.findById(view, R.id.txt_cancle);//取消
        txt_cancle.setTag(dialog);
        View txt_finish = ButterKnife.findById(view, R.id.txt_finish);//完成
        txt_finish.setTag(dialog);
        final LinearLayout lay_label = ButterKnife.findById(view, R.id.lay_label);//标签
        addViews(image_text,lay_label);

        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish takes the first label whose flag is set; if the user unchecked every box,
                // no flag is set and the text view keeps its old value.
                for (int i = 0; i < image_text.size(); i++) {
                    if (image_text.get(i).isFlag()){
                        textView.setText(image_text.get(i).getLbael());
                        break;
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * 添加标签
     * @param image_text
     * @param lay_label
     */
    private  void addViews(ArrayList<LabelBean> image_text, LinearLayout lay_label){

        // The container is emptied first because addViews calls itself after each new selection to
        // redraw all checkboxes from the flags.
        lay_label.removeAllViews();
        for (int i = 0; i <image_text.size() ; i++) {
            View template=  LayoutInflater.from(this).inflate(R.layout.list_dialog_label, null);
            final CheckBox cb_label = (CheckBox) template.findViewById(R.id.cb_label);
            cb_label.setText(image_text.get(i).getLbael());
            if (image_text.get(i).isFlag()){
                cb_label.setChecked(true);
            }
            // Final copies let the anonymous listener capture the list and this row's index.
            final ArrayList<LabelBean> finalImage_text = image_text;
            final int postion=i;
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking a box sets its flag, clears every other flag and rebuilds the rows,
                    // which gives single choice; unchecking only clears its own flag. Example:
                    // with man checked, tapping woman leaves the flags as [false, true].
                    if (cb_label.isChecked()){
                        cb_label.setChecked(true);
                        finalImage_text.get(postion).setFlag(true);
                        ArrayList<LabelBean> akList = finalImage_text;
                        for (int i = 0; i <akList.size() ; i++) {
                            if (i!=postion){
                                if (akList.get(i).isFlag()){
                                    akList.get(i).setFlag(false);
                                }
                            }
                        }
                        addViews(akList,lay_label);
                    }else {
                        cb_label.setChecked(false);
                        finalImage_text.get(postion).setFlag(false);
                    }
                }
            });
            lay_label.addView(template);
        }
    }


    /**
     * 弹框
     */
    private void showPop(){
        // The popup offers album, camera and cancel, and is anchored to the bottom of the window.
        View rootView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView tv_album = (TextView) rootView.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) rootView.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);

        // 创建popupWindow对象
        pop = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true); // 触摸popupWindow外围，popupWindow消失
        pop.setFocusable(true); // popupWindow获取焦点
        // 改变透明度
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is dimmed to half opacity while the popup is up; the dismiss listener
        // restores full opacity, so each way of closing the popup, an outside touch included,
        // undims it.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // 设置动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // 显示
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every option, cancel included, ends by closing the popup; album and camera both
                // report back with PictureConfig.CHOOSE_REQUEST, so onActivityResult handles them
                // the same way.
                switch (v.getId()) {
                    case R.id.tv_album:
                        PictureSelector.create(UserInfoActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(4)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(UserInfoActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    // 关闭弹窗
    public void closePopupWindow(){
        // Once the popup is gone, further calls do nothing; clearing pop means the next showPop
        // builds a fresh window.
        if (pop != null && pop.isShowing()){
            pop.dismiss();
            pop = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dispatched by request code: CHOOSE_REQUEST carries a picked image, and 666,
        // 777 and 888 carry the edited nickname, residence and email text. A null data intent
        // changes nothing.
        if (requestCode==PictureConfig.CHOOSE_REQUEST){
            if (data!=null){
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected image is used; it is shown circle-cropped right away and
                // uploaded immediately, separately from the Save button.
                String path = selectList.get(0).getPath();
                RequestOptions requestOptions =RequestOptions.circleCropTransform();
                requestOptions = requestOptions.diskCacheStrategy( DiskCacheStrategy.ALL);
                Glide.with(this).load(path).apply(requestOptions).into(my_logo);
                logoPath=path;
                headPath=new File(path);
                updateHeadImage(headPath);
            }
        }else if (requestCode==666){
            if (data!=null){
                // 修改后的昵称
                String nickName = data.getStringExtra("nickName");
                txt_nickname.setText(nickName);
            }
        }else if (requestCode==777){
            if (data!=null){
                // 修改后的地址
                String nickName = data.getStringExtra("nickName");
                txt_residential.setText(nickName);
            }

        }else if (requestCode==888){
            if (data!=null){

                String nickName = data.getStringExtra("nickName");
                txt_mailbox.setText(nickName);
            }
        }
    }

    /*
    提交头像
     */
    private void updateHeadImage(File headPath) {
        // Multipart form taken from RoleUtils: the user id (sent twice, as userId and otherId),
        // the token, the login name and userType inspector; the image file is added as the img
        // part under its own file name.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token",RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getInspectorInfoBean().getLoginName());
        builder.addFormDataPart("otherId", RoleUtils.getUserId());
        builder.addFormDataPart("userType", "inspector");
        if (headPath != null && !headPath.equals("")) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), headPath);
            builder.addFormDataPart("img", headPath.getName(), body);
        }
        JRetrofitHelper.uploadAppHeadImg(builder.build())
                .compose(JRxUtils.rxRetrofitHelper( this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jHttpBaseBean) {
                        // An error field of "success" means the upload worked, and a toast
                        // confirms it; otherwise, and on a thrown error, only a log line is
                        // written, and the avatar already shown locally stays.
                        if (jHttpBaseBean.getError().equals("success")){
                            JToastUtils.show(getString(R.string.successfully_upload));
                        }else {
                            JLogUtils.i("错误提示","错误："+jHttpBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示","接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 获取时间
     * @param millseconds
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Called by the birthday picker; the chosen instant is stored as yyyy-MM-dd text, the same
        // format in which the profile birthday is shown.
        String str = getDateToString(millseconds);
        txt_birth.setText(str);
    }

    /**
     * Formats in the device's default time zone; for example, the picker's lower bound of local
     * midnight on 1970-01-01 gives "1970-01-01".
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
         return sf.format(d);
    }


    /**
     * 修改信息
     * @param nickName 昵称
     * @param sex 性别
     * @param birthday 生日
     * @param inspectorPlace 居住地
     * @param inspectorEmail 邮箱
     */
    private void modifyInspector(String nickName, String sex, String birthday, String inspectorPlace,
                                  String inspectorEmail) {

        // On success, a broadcast with action com.lti.inpsect.Refresh is sent so listeners can
        // reload, and the screen closes; a non-success reply is only logged and the screen stays
        // open; a thrown error shows the network_failed toast.
        JRetrofitHelper.modifyInspector(nickName,sex,birthday,inspectorPlace,inspectorEmail)
                .compose(JRxUtils.rxRetrofitHelper( this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jHttpBaseBean) {
                        if (jHttpBaseBean.getError().equals("success")){
                            Intent intent=new Intent("com.lti.inpsect.Refresh");
                            sendBroadcast(intent);
                            finish();
                        }else {
                            JLogUtils.i("错误提示","登陆错误："+jHttpBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示","接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }

}
