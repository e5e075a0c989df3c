/*
 * Submits a Report and receives a Report back through the callback.
 */
package com.solderia.hater.services.auth;

import com.solderia.hater.models.Report;

public interface ReportService extends Cancelable {

    /*
     * Submit report
     */
    void sendReport(Report report, ResultCallback<Report> callback);

}
