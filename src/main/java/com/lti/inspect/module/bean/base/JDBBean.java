/*
 * Maps one row of the "jdb" table through LiteOrm annotations, storing a string value under a key
 * column marked unique, so each key names at most one row.
 */
package com.lti.inspect.module.bean.base;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.lti.inspect.utils.JPreditionUtils;

@Table("jdb")
public class JDBBean extends JSqlBaseBean {
    @Column("key")
    @Unique
    private String key;

    /**
     * Sets both columns directly; the value is stored as given, and only getValue passes it
     * through the helper.
     */
    public JDBBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Column("value")
    private String value;

    /**
     * Reads pass through JPreditionUtils.nullToEmpty rather than returning the raw stored value.
     */
    public String getValue() {
        return JPreditionUtils.nullToEmpty(value);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
