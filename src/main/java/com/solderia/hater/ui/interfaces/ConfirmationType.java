/*
 * Int keys for confirmable actions, grouped by an annotation that is kept only in source and is
 * absent at runtime.
 */
package com.solderia.hater.ui.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConfirmationType {
    int LOGOUT = 0;
    int DELETE_ACCOUNT = 1;
    int DIRECT_MESSAGE_SENT = 2;
    int TOPIC_CREATE_SUCCESS = 3;
}
