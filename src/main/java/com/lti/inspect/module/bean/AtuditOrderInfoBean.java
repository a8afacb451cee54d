/*
 * Maps one grabbable order onto nested objects. The status fields come from JRetrofitBaseBean, and
 * data wraps an OrderInfoJsonBean. That bean holds the order's details as strings, plus a
 * TimeJsonBean for the inspection date and a list of ProductListBean entries, one per product. The
 * classes only hold values and do not check, parse or convert them.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for one order waiting to be grabbed: data.orderInfoJson holds the order.
 */
public class AtuditOrderInfoBean extends JRetrofitBaseBean {
    /**
     * Stays null unless the response sets it, so any reader must check both data and orderInfoJson
     * before using the order.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This extra level mirrors the JSON, where the order sits under data.orderInfoJson.
         */
        private OrderInfoJsonBean orderInfoJson;

        public OrderInfoJsonBean getOrderInfoJson() {
            return orderInfoJson;
        }

        public void setOrderInfoJson(OrderInfoJsonBean orderInfoJson) {
            this.orderInfoJson = orderInfoJson;
        }

        /**
         * The order itself. aqlSamplingLevel "other" means the level text is in aqlSamplingLevelValue.
         */
        public static class OrderInfoJsonBean {
            /**
             * orderId and orderNo are separate fields, and nothing here derives one from the
             * other.
             */
            private String orderId;
            private String orderNo;
            private String userTel;
            /**
             * The date and week-day text are kept together here instead of as two flat fields.
             */
            private TimeJsonBean timeJson;
            private String inspectPlace;
            private String inspectReportLanguage;
            private String inspectStandard;
            /**
             * The fee is kept as text, so any arithmetic on it needs parsing first.
             */
            private String inspecteFee;
            /**
             * When this is "other", the level to show is read from aqlSamplingLevelValue instead.
             */
            private String aqlSamplingLevel;
            private String aqlSamplingLevelValue;
            private String belongField;
            /**
             * Stays null unless set. An empty array in the response gives an empty list.
             */
            private List<ProductListBean> productList;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getUserTel() {
                return userTel;
            }

            public void setUserTel(String userTel) {
                this.userTel = userTel;
            }

            public TimeJsonBean getTimeJson() {
                return timeJson;
            }

            public void setTimeJson(TimeJsonBean timeJson) {
                this.timeJson = timeJson;
            }

            public String getInspectPlace() {
                return inspectPlace;
            }

            public void setInspectPlace(String inspectPlace) {
                this.inspectPlace = inspectPlace;
            }

            public String getInspectReportLanguage() {
                return inspectReportLanguage;
            }

            public void setInspectReportLanguage(String inspectReportLanguage) {
                this.inspectReportLanguage = inspectReportLanguage;
            }

            public String getInspectStandard() {
                return inspectStandard;
            }

            public void setInspectStandard(String inspectStandard) {
                this.inspectStandard = inspectStandard;
            }

            public String getInspecteFee() {
                return inspecteFee;
            }

            public void setInspecteFee(String inspecteFee) {
                this.inspecteFee = inspecteFee;
            }

            public String getAqlSamplingLevel() {
                return aqlSamplingLevel;
            }

            public void setAqlSamplingLevel(String aqlSamplingLevel) {
                this.aqlSamplingLevel = aqlSamplingLevel;
            }

            public String getAqlSamplingLevelValue() {
                return aqlSamplingLevelValue;
            }

            public void setAqlSamplingLevelValue(String aqlSamplingLevelValue) {
                this.aqlSamplingLevelValue = aqlSamplingLevelValue;
            }

            public String getBelongField() {
                return belongField;
            }

            public void setBelongField(String belongField) {
                this.belongField = belongField;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductListBean> productList) {
                this.productList = productList;
            }

            /**
             * Inspection date and its week-day text.
             */
            public static class TimeJsonBean {
                /**
                 * Both values are plain strings. The week-day text is stored next to the date, not
                 * computed from it.
                 */
                private String date;
                private String weekDate;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getWeekDate() {
                    return weekDate;
                }

                public void setWeekDate(String weekDate) {
                    this.weekDate = weekDate;
                }
            }

            /**
             * One product in the order to be inspected.
             */
            public static class ProductListBean {
                private String productName;
                private String model;
                /**
                 * The quantity is text, not a number, so counting or summing it needs parsing
                 * first.
                 */
                private String quantity;
                private String manufacturer;

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public String getManufacturer() {
                    return manufacturer;
                }

                public void setManufacturer(String manufacturer) {
                    this.manufacturer = manufacturer;
                }
            }
        }
    }
}
