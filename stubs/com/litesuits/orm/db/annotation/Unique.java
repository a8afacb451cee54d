// Stand-in for LiteOrm (com.litesuits.orm): marks a column whose values must be unique. Saving an
// object whose value is already stored replaces the row that holds it.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Unique {
}
