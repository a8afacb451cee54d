/*
 * Describes a three-level tree of fields. DataBean holds a list of top-level entries, each
 * top-level entry holds a list of second-level entries, and each of those holds a list of
 * third-level entries. Every level carries fieldId, fieldEnName and fieldCnName strings. The two
 * lower levels also add a boolean flag that does not appear in the sample JSON, starts false and
 * changes only through setFlag. None of these classes implements Serializable.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Not Serializable, so passing an instance through Java serialization throws
 * NotSerializableException.
 */
public class FirstFieldListBean extends JRetrofitBaseBean {


    /**
     * data : {"fieldModelList":[{"fieldEnName":"","fieldId":"","secondLevelList":[{"fieldEnName":"","thirdLevelList":[{"fieldEnName":"","fieldCnName":"","fieldId":""}],"fieldCnName":"","fieldId":""}],"fieldCnName":""}]}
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
         * Null until set; a null list and an empty list both reach callers unchanged.
         */
        private List<FieldModelListBean> fieldModelList;

        /**
         * Returns the live list, so edits through it change this tree in place.
         */
        public List<FieldModelListBean> getFieldModelList() {
            return fieldModelList;
        }

        public void setFieldModelList(List<FieldModelListBean> fieldModelList) {
            this.fieldModelList = fieldModelList;
        }

        public static class FieldModelListBean {
            /**
             * fieldEnName :
             * fieldId :
             * secondLevelList : [{"fieldEnName":"","thirdLevelList":[{"fieldEnName":"","fieldCnName":"","fieldId":""}],"fieldCnName":"","fieldId":""}]
             * fieldCnName :
             */

            private String fieldEnName;
            private String fieldId;
            private String fieldCnName;
            /**
             * Child list of this entry; like every list here it may be null, so walking the tree
             * needs a null check at each level.
             */
            private List<SecondLevelListBean> secondLevelList;

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<SecondLevelListBean> getSecondLevelList() {
                return secondLevelList;
            }

            public void setSecondLevelList(List<SecondLevelListBean> secondLevelList) {
                this.secondLevelList = secondLevelList;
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

            /**
             * Static nested three deep, so it is named from outside as
             * FirstFieldListBean.DataBean.FieldModelListBean.SecondLevelListBean.
             */
            public static class SecondLevelListBean {
                /**
                 * fieldEnName :
                 * thirdLevelList : [{"fieldEnName":"","fieldCnName":"","fieldId":""}]
                 * fieldCnName :
                 * fieldId :
                 */

                private String fieldEnName;
                private List<ThirdLevelListBean> thirdLevelList;
                private String fieldCnName;
                private String fieldId;
                /**
                 * Not present in the sample JSON; a new instance reports isFlag() false until
                 * setFlag(true) is called, and its meaning is left to callers.
                 */
                private boolean flag;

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

                public List<ThirdLevelListBean> getThirdLevelList() {
                    return thirdLevelList;
                }

                public void setThirdLevelList(List<ThirdLevelListBean> thirdLevelList) {
                    this.thirdLevelList = thirdLevelList;
                }


                /**
                 * Uses the JavaBeans "is" prefix for a boolean, so the property name is flag.
                 */
                public boolean isFlag() {
                    return flag;
                }

                public void setFlag(boolean flag) {
                    this.flag = flag;
                }

                /**
                 * Leaf level: it has no child list, so a walk of the tree stops here.
                 */
                public static class ThirdLevelListBean {
                    /**
                     * fieldEnName :
                     * fieldCnName :
                     * fieldId :
                     */

                    private String fieldEnName;
                    private String fieldCnName;
                    private String fieldId;
                    /**
                     * Independent of the parent's flag: setting a second-level entry's flag to
                     * true leaves each of its third-level entries at false.
                     */
                    private boolean flag;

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

                    public boolean isFlag() {
                        return flag;
                    }

                    public void setFlag(boolean flag) {
                        this.flag = flag;
                    }
                }
            }
        }
    }
}
