/*
 * Int constants for the four navigation tabs, grouped by a source-only annotation used to mark int
 * tab parameters.
 */
package com.solderia.hater.ui.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TabType {
    int PROFILE = 0;
    int HATER_MODE = 1;
    int DATER_MODE = 2;
    int CHAT = 3;
}
