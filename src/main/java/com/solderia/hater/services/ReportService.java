/*
 * Posts a user report to a fixed report endpoint and hands the returned Report back through
 * ResponseCallbackAdapter. The call is tagged with its URL and held in one CompositeCall so that
 * cancel() can stop it.
 */
package com.solderia.hater.services;

import com.solderia.hater.models.Report;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.network.utils.CompositeCall;
import com.solderia.hater.network.utils.RetryingCall;
import com.solderia.hater.services.auth.ResultCallback;

/**
 * The class implements the auth package's ReportService interface, which has the same simple name,
 * hence the qualified name.
 */
public class ReportService implements com.solderia.hater.services.auth.ReportService {

    private final IHaterAPI api;
    private final CompositeCall calls;

    public ReportService(IHaterAPI api) {
        this.api = api;
        calls = new CompositeCall();
    }

    @Override
    public void sendReport(Report report, final ResultCallback<Report> callback) {
        RetryingCall<Report> call = api.saveReport("https://report.service.example/reports", report);
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void cancel() {
        calls.cancelAll();
    }
}
