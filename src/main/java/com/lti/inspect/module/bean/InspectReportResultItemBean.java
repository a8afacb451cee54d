/*
 * Maps one inspect item's results onto a DataBean that carries the item's ids, its device flag,
 * its requirement text and three lists of rows: results, devices and pictures. The same nested
 * classes serve as the response and as the rows that are sent back, so each field holds a value in
 * both directions. The classes only store values; nothing here checks that the lists agree with
 * the flags. Every list stays null until the parser or a caller sets it.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the results of one inspect item. The result and device rows are also
 * built on the screen and sent back as JSON arrays, so their field names are the JSON keys.
 */
public class InspectReportResultItemBean extends JRetrofitBaseBean {
    /**
     * Null when the response carries no data object, so callers should test it before reading the
     * item.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * isDevice is "0" when the item needs no device.
     */
    public static class DataBean {
        /**
         * orderId and inspectItemId name the item these results belong to; they are kept as text.
         */
        private String orderId;
        private String inspectItemId;
        private String itemName;
        /**
         * A String and not a boolean, so a test must use "0".equals(isDevice), which is also safe
         * when the value is null.
         */
        private String isDevice;
        private String inspectRequirement;
        /**
         * Each row is one requirement with its conclusion; renaming a field in a row class changes
         * the key that is sent back.
         */
        private List<ResultArrayBean> resultArray;
        /**
         * Held apart from isDevice; nothing here keeps the two consistent when one of them
         * changes.
         */
        private List<DeviceArrayBean> deviceArray;
        private List<PictureArrayBean> pictureArray;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getInspectItemId() {
            return inspectItemId;
        }

        public void setInspectItemId(String inspectItemId) {
            this.inspectItemId = inspectItemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getIsDevice() {
            return isDevice;
        }

        public void setIsDevice(String isDevice) {
            this.isDevice = isDevice;
        }

        public String getInspectRequirement() {
            return inspectRequirement;
        }

        public void setInspectRequirement(String inspectRequirement) {
            this.inspectRequirement = inspectRequirement;
        }

        public List<ResultArrayBean> getResultArray() {
            return resultArray;
        }

        public void setResultArray(List<ResultArrayBean> resultArray) {
            this.resultArray = resultArray;
        }

        public List<DeviceArrayBean> getDeviceArray() {
            return deviceArray;
        }

        public void setDeviceArray(List<DeviceArrayBean> deviceArray) {
            this.deviceArray = deviceArray;
        }

        public List<PictureArrayBean> getPictureArray() {
            return pictureArray;
        }

        public void setPictureArray(List<PictureArrayBean> pictureArray) {
            this.pictureArray = pictureArray;
        }

        /**
         * resultValue is "1", "2" or "3" for the three conclusions.
         */
        public static class ResultArrayBean {
            private String inspectResultId;
            private String requirement;
            /**
             * Kept as text, so it is compared against "1", "2" or "3" as strings and not as
             * numbers.
             */
            private String resultValue;

            public String getInspectResultId() {
                return inspectResultId;
            }

            public void setInspectResultId(String inspectResultId) {
                this.inspectResultId = inspectResultId;
            }

            public String getRequirement() {
                return requirement;
            }

            public void setRequirement(String requirement) {
                this.requirement = requirement;
            }

            public String getResultValue() {
                return resultValue;
            }

            public void setResultValue(String resultValue) {
                this.resultValue = resultValue;
            }
        }

        /**
         * deviceSource is "1" for an own device and "2" for an outside one.
         */
        public static class DeviceArrayBean {
            /**
             * Text code; compare it with equals against "1" or "2".
             */
            private String deviceSource;
            private String deviceName;
            private String deviceModel;
            private String deviceNumber;
            /**
             * Both dates are plain strings; this class enforces no date format and no order
             * between calibration and validity.
             */
            private String calibrationDate;
            private String validityDate;

            public String getDeviceSource() {
                return deviceSource;
            }

            public void setDeviceSource(String deviceSource) {
                this.deviceSource = deviceSource;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public String getDeviceNumber() {
                return deviceNumber;
            }

            public void setDeviceNumber(String deviceNumber) {
                this.deviceNumber = deviceNumber;
            }

            public String getCalibrationDate() {
                return calibrationDate;
            }

            public void setCalibrationDate(String calibrationDate) {
                this.calibrationDate = calibrationDate;
            }

            public String getValidityDate() {
                return validityDate;
            }

            public void setValidityDate(String validityDate) {
                this.validityDate = validityDate;
            }
        }

        /**
         * A picture row holds only a name and a path, with no id.
         */
        public static class PictureArrayBean {
            private String pictureName;
            private String picturePath;

            public String getPictureName() {
                return pictureName;
            }

            public void setPictureName(String pictureName) {
                this.pictureName = pictureName;
            }

            public String getPicturePath() {
                return picturePath;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }
        }
    }
}
