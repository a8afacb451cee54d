/*
 * Maps the dictionary response onto data.inspectItem, a list in which each entry carries only an
 * item name. The classes store what is set, with no checks.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the COC report dictionaries: data.inspectItem lists the inspect items.
 */
public class InspectItemInfoBean extends JRetrofitBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null when the response has no inspectItem list.
         */
        private List<InspectItemBean> inspectItem;

        public List<InspectItemBean> getInspectItem() {
            return inspectItem;
        }

        public void setInspectItem(List<InspectItemBean> inspectItem) {
            this.inspectItem = inspectItem;
        }

        /**
         * Holds only itemName, with no id, so two entries with the same name cannot be told apart
         * here.
         */
        public static class InspectItemBean {
            private String itemName;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }
        }
    }
}
