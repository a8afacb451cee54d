package com.lti.inspect.module.bean.base;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;

/**
 * Base of the beans stored in the local database: an auto-increment primary key "_id". It is 0
 * until the row is first saved, and saving a bean with a non-zero id updates that row.
 */
public class JSqlBaseBean {
    @PrimaryKey
    @Column("_id")
    protected long id;
}
