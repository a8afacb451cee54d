/*
 * Declares an activity type that adds nothing to JBaseHeaderActivity.
 */
package com.lti.inspect.ui;

import com.lti.inspect.ui.base.JBaseHeaderActivity;

public class IPaymentActivity extends JBaseHeaderActivity {
}
