package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the areas this inspector has chosen: data.examinePlaceCodes is a list of
 * "place,state,city" code strings.
 */
public class ExamineUserBean extends JRetrofitBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> examinePlaceCodes;

        public List<String> getExaminePlaceCodes() {
            return examinePlaceCodes;
        }

        public void setExaminePlaceCodes(List<String> examinePlaceCodes) {
            this.examinePlaceCodes = examinePlaceCodes;
        }
    }
}
