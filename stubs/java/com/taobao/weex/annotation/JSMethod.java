// Stand-in for the Weex SDK (0.16-0.18 API): marks a module or component method that JS may call.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * There is no alias member here, unlike Weex's JSMethod.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    /** Whether the engine runs the method on the main thread. */
    boolean uiThread() default true;
}
