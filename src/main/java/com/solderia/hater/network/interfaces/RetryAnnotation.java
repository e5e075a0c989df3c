package com.solderia.hater.network.interfaces;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotation RetryAnnotation takes a value defining the number of retries
 * to be made before the call is considered as an error.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RetryAnnotation {
    /**
     * Retry count handed to RetryingCall as its maximum. Methods without this annotation get 1
     * from RetryCallAdapterFactory instead of this default.
     */
    int value() default 3;
}
