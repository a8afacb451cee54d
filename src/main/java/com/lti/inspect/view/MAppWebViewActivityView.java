/*
 * Declares no members beyond those it inherits from BaseView.
 */
package com.lti.inspect.view;

import com.lti.inspect.ui.base.BaseView;

public interface MAppWebViewActivityView extends BaseView {

}
