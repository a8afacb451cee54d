// Stand-in for LiteOrm (com.litesuits.orm): marks the primary key field, a long or int that the
// database assigns (auto-increment). 0 means "not saved yet"; after a save the field holds the
// row's key.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
