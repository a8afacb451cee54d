package com.lti.inspect.ui;

import com.lti.inspect.ui.base.JBaseHeaderActivity;

/**
 * 申请认证
 */
public class RequestCertificationActivity extends JBaseHeaderActivity {


}
