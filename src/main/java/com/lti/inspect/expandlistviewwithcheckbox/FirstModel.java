/*
 * A top-level node: a display name, an optional id and English name, a checked flag and the
 * SecondModel items nested under it. The adapter uses fieldCnName for the group label and
 * listSecondModel for the inner list. The list is stored by reference and must be non-null when
 * the group is bound, since the adapter calls size() on it.
 */
package com.lti.inspect.expandlistviewwithcheckbox;

import java.util.List;

public class FirstModel {

	private String fieldId;  //字段值

	private String fieldCnName;

	private String fieldEnName;

	private boolean isCheck;

	private List<SecondModel> listSecondModel;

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

	public FirstModel() {
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}

	public List<SecondModel> getListSecondModel() {
		return listSecondModel;
	}

	public void setListSecondModel(List<SecondModel> listSecondModel) {
		this.listSecondModel = listSecondModel;
	}

	/**
	 * fieldId and fieldEnName stay null unless their setters are called.
	 */
	public FirstModel(boolean isCheck, String fieldCnName, List<SecondModel> listSecondModel) {
		this.isCheck = isCheck;
		this.fieldCnName = fieldCnName;
		this.listSecondModel = listSecondModel;
	}


}
