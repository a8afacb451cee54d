/*
 * A third-level leaf shown as a checkable row. The row's check box writes isCheck and sends
 * fieldId to the adapter's handler. A checked leaf also makes its second- and top-level groups
 * open once when they are bound.
 */
package com.lti.inspect.expandlistviewwithcheckbox;

import java.io.Serializable;

public class ThirdModel implements Serializable{

	private String fieldId;

	private String fieldCnName;

	private String fieldEnName;

	private boolean isCheck;

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}
	public String getFieldEnName() {
		return fieldEnName;
	}
	public void setFieldEnName(String fieldEnName) {
		this.fieldEnName = fieldEnName;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldCnName() {
		return fieldCnName;
	}

	public void setFieldCnName(String fieldCnName) {
		this.fieldCnName = fieldCnName;
	}



	public ThirdModel() {
	}

	/**
	 * unitName becomes fieldCnName, which is the row's label; fieldId stays null until it is set.
	 */
	public ThirdModel(boolean isCheck , String unitName) {
		this.isCheck = isCheck;
		this.fieldCnName = unitName;
	}
}
