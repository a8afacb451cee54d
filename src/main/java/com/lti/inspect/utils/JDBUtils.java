/*
 * Stores any object as JSON under a string key in a table of JDBBean rows through App.getSql(),
 * and reads it back into a given class. save and get look up the first row whose "key" column
 * equals the key. The many getX methods only build the key strings that callers pass in. compose
 * returns its input unchanged, so composed keys and plain keys behave alike.
 */
package com.lti.inspect.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lti.inspect.App;
import com.lti.inspect.module.bean.base.JDBBean;

import java.util.List;

public class JDBUtils {

    public static void save(String key, Object data) {
        // Serializing first lets the new text be compared with the stored text below; Gson turns a
        // null data object into the JSON text null.
        String value = new Gson().toJson(data);
        List<JDBBean> list = App.getSql().query(new QueryBuilder(JDBBean.class).
                whereEquals("key", key));
        JDBBean bean;
        // With no row yet a new one is created; otherwise only the first matching row is updated,
        // which keeps repeated saves from adding rows.
        if (list.size() == 0) {
            bean = new JDBBean(key, value);
        } else {
            bean = list.get(0);
            // Skips the write when the JSON is identical; for example, saving the same list twice
            // costs one query and no update.
            if (TextUtils.equals(bean.getValue(), value)) {
                return;
            }
            bean.setValue(value);
        }

        App.getSql().save(bean);
    }

    public static <T> T get(String key, Class<T> typeOfT) {
        List<JDBBean> list = App.getSql().query(new QueryBuilder(JDBBean.class).
                whereEquals("key", key));
        T data = null;
        // A missing key gives null rather than an exception; a present key whose JSON does not fit
        // typeOfT makes Gson throw.
        if (list.size() == 0) {
            return null;
        } else {
            JDBBean bean = list.get(0);
            data = new Gson().fromJson(bean.getValue(), typeOfT);
        }
        return data;
    }

    public static void clear() {
        // Deletes every stored key at once, including Account and Role.
        App.getSql().deleteAll(JDBBean.class);
    }

    //具体存储建在此处

    /**
     * 主页的学习工作
     */
    public static String getEduMemoryLabels() {
        return compose("EduMemoryLabels");
    }

    public static String getEduMemory() {
        return compose("EduMemory");
    }

    /**
     * 移动端班级作业-》老师作业 或者家长 老师说
     */
    public static String getHomeWorkTitle() {
        return compose("HomeWorkTitle");
    }

    public static String getHomeWork(String teacherId) {
        // Appends the id directly, so teacherId "12" gives "HomeWork12" and a null id gives
        // "HomeWorknull".
        return compose("HomeWork" + teacherId);
    }


    public static String getHomeWorkResource(String homeWorkId) {
        return compose("HomeWorkResource" + homeWorkId);
    }

    //首页学习-》学习
    public static String getStudyHome() {
        return compose("StudyHome");
    }

    //首页-学生-》校园排行

    public static String getSchoolMsg() {
        return compose("SchoolMsg");
    }

    //我的信息-》通知

    public static String getISendNotice() {
        return compose("ISendNotice");
    }

    public static String getTeacherSchoolMsg() {
        return compose("TeacherSchoolMsg");
    }

    public static String getLittleHelp() {
        return compose("LittleHelp");
    }

    //我的相关的通知和任务
    public static String getOffice(String parentId) {
        // For example, parentId "7" gives "Office&parentMenuId=7", while null or "" gives plain
        // "Office", so each parent menu gets its own cached entry.
        return compose("Office" + (TextUtils.isEmpty(parentId) ? "" : "&parentMenuId=" + parentId));
    }

    // 通讯录
    public static String getAddressList() {
        return compose("AddressList");
    }


    //APK 获取apk包的更新地址
    public static String getApkUpdate() {
        return compose("ApkUpdate");
    }




    public static String getAccount() {
        return "Account";
    }

    public static String getRole() {
        return "Role";
    }


    @Deprecated
    public static String getStudyReversion() {
        return compose("StydyReversion");
    }

    /**
     * 新的学习回顾存储
     *
     * @return
     */
    public static String getStudyReversion2() {
        return compose("StydyReversion2");
    }

    /**
     * 新的学习-》主页
     *
     * @return
     */
    public static String getMainStudyRS() {
        return compose("MainStudyRS");
    }

    public static String getGradeBean() {
        return compose("GradeBean");
    }

    public static String getSchoolMsg2() {
        return compose("SchoolMsg2");
    }

    //日志列表信息存储
    static String getOperationLogBean() {
        return compose("OperationLogBean");
    }

    //弹窗的数据的存储数据

    public static String getRongyunUser() {
        return "getRongyunUser";
    }



    public static String getAdressListDatabean() {
        return "getAdressListDatabean";
    }




    //保存用户编辑的密码
    public static String getGuardianPassword() {
        return compose("GuardianPassword");
    }

    //下面菜单的数据存储
    public static String getMenu() {
        return compose("Menu");
    }



    public static String getAttendance() {
        return compose("attendance");
    }


    public static String getClassGroupBean() {
        return "getClassGroupBean";
    }

    public static String getMyGroupBean() {
        return "getMyGroupBean";
    }

    //获取收藏列表的id
    public static String getCollectImgId() {
        return "id";
    }

    //接口获取的平台id
    public static String getUnitIDForHeader() {
        return "UnitIDForHeader";
    }

    //语言设置
    public static String getlanguageType() {
        return "languageType";
    }


    public static String getTchMainPageBaseData() {
        return compose("resource_push_base");
    }
    public static String getStuMainPageBaseData() {
        return compose("resource_push_base_stu");
    }

    /**
     * 组织架构缓存
     */
    public static String getUnitDepartBean() {
        return "getUnitDepartBean";
    }  //暂时不需要用户缓存

    public static String getGuideVersionCode() {
        return "guideVersionCode";
    }

    /**
     * 组织架构缓存获取 各个用户
     */
    public static String getGroupInfomsgBean(String userId) {
        // Keys carry a prefix per cache. With userId "u1", this and the two methods below give
        // "groupu1", "classIDu1" and "departu1", which keeps the three caches apart.
        return compose("group" + userId);
    }

    /**
     * 班级缓存人员
     */

    public static String getClassGroupInfomsgBean(String userId) {
        return compose("classID" + userId);
    }

    /**
     * 组织架构的人员缓存
     */

    public static String getUnitDepartUserBean(String userId) {
        return compose("depart" + userId);
    }


    /**
     * Returns the key unchanged, so every getX result is exactly the literal shown.
     */
    private static String compose(String url) {
        return url;
    }

    public static String getTeachListBean() {
        return "getTeachListBean";
    }
}
