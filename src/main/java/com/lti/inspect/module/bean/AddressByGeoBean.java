package com.lti.inspect.module.bean;

/**
 * Response body of the map service's reverse geocoding call (geocode/regeo). It is not in the
 * platform envelope: status is "1" on success and info carries the service's message.
 */
public class AddressByGeoBean {
    private String status;
    private String info;
    private RegeocodeBean regeocode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public RegeocodeBean getRegeocode() {
        return regeocode;
    }

    public void setRegeocode(RegeocodeBean regeocode) {
        this.regeocode = regeocode;
    }

    /**
     * The address found for the location; the field name is the JSON key.
     */
    public static class RegeocodeBean {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }
    }
}
