/*
 * Callback carrying the chosen report reason as an int.
 */
package com.solderia.hater.ui.interfaces;

public interface ReportReasonListener {
    void onReportReason(int reason);
}
