/*
 * Reads the signed-in user's record, stored under the role key through JDBUtils, and exposes parts
 * of it. Getters return null or an empty string when nothing is stored. Every getter re-reads
 * storage, so values reflect the last save. setToken is the only writer and saves the whole record
 * back.
 */
package com.lti.inspect.utils;

import com.lti.inspect.module.bean.RoleBean;

public class RoleUtils {
    /**
     * Being logged in here means only that a role record exists in storage.
     */
    public static boolean isLogged() {
        RoleBean roleBean = JDBUtils.get(JDBUtils.getRole(), RoleBean.class);
        if (roleBean == null) {
            return false;
        }
        return true;
    }

    /**
     * 获取用户数据
     *
     * @return
     */
    public static RoleBean.UserBean getUser() {
        RoleBean roleBean = JDBUtils.get(JDBUtils.getRole(), RoleBean.class);
        if (roleBean == null) {
            return null;
        }
        RoleBean.UserBean data = roleBean.getData();
        return data;
    }

    /**
     * 获取巡检人员信息数据
     *
     * @return
     */
    public static RoleBean.UserBean.InspectorInfoBean getInspectorInfoBean() {
        RoleBean roleBean = JDBUtils.get(JDBUtils.getRole(), RoleBean.class);
        if (roleBean == null) {
            return null;
        }
        RoleBean.UserBean data = roleBean.getData();
        RoleBean.UserBean.InspectorInfoBean inspectorInfo = data.getInspectorInfo();
        return inspectorInfo;
    }

    /**
     * 获取token
     *
     * @return
     */
    public static String getToken() {
        RoleBean.UserBean user = RoleUtils.getUser();
        if (user == null) {
            // An empty string, not null, is returned when no record is stored.
            return "";
        }
        return user.getToken();
    }

    /**
     * 设置保存token
     *
     * @param token
     * @return
     */
    public static boolean setToken(String token) {
        RoleBean.UserBean user = RoleUtils.getUser();
        if (user == null) {
            // Nothing is saved when no record exists, and false tells the caller the token was not
            // stored.
            return false;
        }
        user.setToken(token);

        // The record is read again and the updated user is placed into it, so the other stored
        // fields of the record are written back unchanged.
        RoleBean roleBean = JDBUtils.get(JDBUtils.getRole(), RoleBean.class);

        roleBean.setData(user);
        JDBUtils.save(JDBUtils.getRole(), roleBean);
        return true;
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public static String getUserId() {
        RoleBean.UserBean user = RoleUtils.getUser();
        if (user == null) {
            return "";
        }
        return user.getUserId();
    }

    /**
     * 获取用户名字
     *
     * @return
     */
    public static String getInspectorName() {
        RoleBean.UserBean.InspectorInfoBean inspectorInfoBean = RoleUtils.getInspectorInfoBean();
        if (inspectorInfoBean == null) {
            return "";
        }
        return inspectorInfoBean.getInspectorName();
    }
}
