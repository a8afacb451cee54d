/*
 * Compile-time constants: a debug switch set to true and the package name com.lti.inspect.
 */
package com.lti.inspect.service.alive;

public class Contants {
    public static final boolean DEBUG = true;
    public static final String PACKAGE_NAME = "com.lti.inspect";
}
