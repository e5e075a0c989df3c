/*
 * Callback carrying the chosen report type as an int.
 */
package com.solderia.hater.ui.interfaces;

public interface ReportListener {
    void onReport(int reportType);
}
