/*
 * A report that one user files about another, with a report type, an action and the reported user.
 * Both enum values are stored as raw strings and converted back to enums by the getters on each
 * call. The id is always null when a report is built with the shown constructor.
 */
package com.solderia.hater.models;

import com.solderia.hater.models.enums.ReportAction;
import com.solderia.hater.models.enums.ReportType;

public class Report {

    private final String id;
    private final int actorId;
    private final int targetId;
    private final String reportType;
    private final String type;
    private final User item;

    /**
     * A null reportType or action throws NullPointerException here, because getRawValue is called
     * on each.
     */
    public Report(int actorId, int targetId, ReportType reportType, ReportAction action, User item) {
        this.id = null;
        this.actorId = actorId;
        this.targetId = targetId;
        this.reportType = reportType.getRawValue();
        this.type = action.getRawValue();
        this.item = item;
    }

    public String getId() {
        return id;
    }

    public int getActorId() {
        return actorId;
    }

    public int getTargetId() {
        return targetId;
    }

    /**
     * Converts the stored string back on every call instead of keeping the enum.
     */
    public ReportType getReportType() {
        return ReportType.fromRawValue(reportType);
    }

    public ReportAction getType() {
        return ReportAction.fromRawValue(type);
    }

    public User getItem() {
        return item;
    }

    @Override
    public String toString() {
        return "Report{" +
                "id='" + id + '\'' +
                ", actorId=" + actorId +
                ", targetId=" + targetId +
                ", reportType='" + reportType + '\'' +
                ", type='" + type + '\'' +
                ", item=" + item +
                '}';
    }
}
