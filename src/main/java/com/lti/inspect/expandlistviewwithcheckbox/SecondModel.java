/*
 * A second-level node, shown as a group in the inner list. Its checked flag is changed by the
 * row's check box and read when the row is drawn and during auto-expansion. Its listThirdModel
 * decides the row's form: empty makes it a checkable leaf, non-empty makes it an expandable group.
 */
package com.lti.inspect.expandlistviewwithcheckbox;

import java.io.Serializable;
import java.util.List;

public class SecondModel implements Serializable{

	private String fieldId;  //字段值

	private String fieldCnName;


	private String fieldEnName;


	private boolean isCheck;

	/**
	 * Must be non-null: the adapters call size() on it while counting and binding rows.
	 */
	private List<ThirdModel> listThirdModel;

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

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}

	public List<ThirdModel> getListThirdModel() {
		return listThirdModel;
	}

	public void setListThirdModel(List<ThirdModel> listThirdModel) {
		this.listThirdModel = listThirdModel;
	}

	/**
	 * fieldId stays null here, and null is what a click message carries as obj unless setFieldId
	 * is called.
	 */
	public SecondModel(boolean isCheck, String fieldCnName, List<ThirdModel> listThirdModel) {
		this.isCheck = isCheck;
		this.fieldCnName = fieldCnName;
		this.listThirdModel = listThirdModel;
	}

	public SecondModel() {
	}


}
