/*
 * Holds three public static, non-final String values that other code reads by class name.
 */
package com.lti.inspect.module.http;

public class RequestConfig {
    public static String SUCCESS = "success";
    public static String ORDER_ID_KEY= "orderId";
    public static String ORDER_TYPE_KEY = "order_type_key";

}
