/*
 * Maps the response of the inspection area tree onto nested plain beans: the response holds data,
 * data holds allPlace, and each level below it holds the next. Each class only stores what the
 * parser or a caller sets, with no checks. Each getter returns the very list it holds, so changes
 * made through it are seen by every holder of the bean. A level that the response leaves out stays
 * null, so code that walks from places to states to cities must test each list before looping.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the inspection area tree: data.allPlace is a list of places, each with
 * its states, each with its cities.
 */
public class ExaminePlaceBean extends JRetrofitBaseBean {
    /**
     * Stays null when the response has no data object; read it before calling getAllPlace.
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
         * Top level of the tree; its order is the order of the response, because nothing here
         * sorts it.
         */
        private List<AllPlaceBean> allPlace;

        public List<AllPlaceBean> getAllPlace() {
            return allPlace;
        }

        public void setAllPlace(List<AllPlaceBean> allPlace) {
            this.allPlace = allPlace;
        }

        /**
         * A place, the first of three levels; its code, together with a state code and a city
         * code, lines up with the three parts of each code string that ExamineUserBean describes.
         */
        public static class AllPlaceBean {
            private String code;
            private String name;
            /**
             * Held apart from name; its accessors are spelled geteName and seteName, so callers
             * must use that exact spelling, and the same holds at the state and city levels.
             */
            private String eName;
            private List<StateBean> state;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String geteName() {
                return eName;
            }

            public void seteName(String eName) {
                this.eName = eName;
            }

            public List<StateBean> getState() {
                return state;
            }

            public void setState(List<StateBean> state) {
                this.state = state;
            }

            /**
             * Second level, under one place; its city list is the third and last level.
             */
            public static class StateBean {
                private String code;
                private String name;
                private String eName;
                private List<CityBean> city;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String geteName() {
                    return eName;
                }

                public void seteName(String eName) {
                    this.eName = eName;
                }

                public List<CityBean> getCity() {
                    return city;
                }

                public void setCity(List<CityBean> city) {
                    this.city = city;
                }

                /**
                 * check is not sent by the server; the screen sets it for cities already chosen.
                 */
                public static class CityBean {
                    private String code;
                    private String name;
                    private String eName;
                    /**
                     * A primitive boolean, so a freshly parsed city starts as false (unchecked)
                     * until setCheck(true) marks it.
                     */
                    private boolean check;

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String geteName() {
                        return eName;
                    }

                    public void seteName(String eName) {
                        this.eName = eName;
                    }

                    public boolean isCheck() {
                        return check;
                    }

                    public void setCheck(boolean check) {
                        this.check = check;
                    }
                }
            }
        }
    }
}
