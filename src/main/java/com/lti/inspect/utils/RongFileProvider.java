package com.lti.inspect.utils;

import android.support.v4.content.FileProvider;

/**
 * 融云对应的文件提供者
 */
public class RongFileProvider extends FileProvider {

}
