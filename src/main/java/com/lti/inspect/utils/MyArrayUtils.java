package com.lti.inspect.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public class MyArrayUtils {

    /**
     * Size of a list that may be missing from the response: null counts as empty.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
