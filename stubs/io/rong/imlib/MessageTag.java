// Stand-in for the Rong IM library (io.rong.imlib): marks a MessageContent class with its type name
// and storage flag, as im/model/OrderInfo declares them.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /**
     * Type name of the message content, e.g. "order".
     */
    String value();

    /**
     * How the message is kept; the stand-in only records it.
     */
    int flag() default 0;
}
