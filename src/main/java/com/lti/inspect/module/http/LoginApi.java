/*
 * Declares an empty package-private interface, so it defines no request methods.
 */
package com.lti.inspect.module.http;

interface LoginApi {
}
