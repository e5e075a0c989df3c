/*
 * Holds a part's id, transfer status, transfer date and local file, starting from the entity's
 * status and file path. Only transfer status changes are recorded, each as an UPDATE
 * ConvertibleChange carrying the old and new value. takeChanges drains these records. The record
 * list is guarded by synchronizing the status setter and takeChanges on this object. Date, file
 * and refresh changes are stored without being recorded.
 */
package com.calroto.sdk.internal.model.changes;

import android.net.Uri;

import com.calroto.sdk.changes.LayerChange;
import com.calroto.sdk.internal.changes.ChangeSpec;
import com.calroto.sdk.internal.changes.ChangeTarget;
import com.calroto.sdk.internal.changes.Converter;
import com.calroto.sdk.internal.changes.ConvertibleChange;
import com.calroto.sdk.internal.changes.PassThroughConverter;
import com.calroto.sdk.internal.model.entities.MessagePartEntity;
import com.calroto.sdk.messaging.MessagePart.TransferStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The cache's changeable view of a message part: its transfer status and date and its local
 * file, written back to the part's row by the store.
 */
public class MessagePartChange implements ChangeTarget {
    /**
     * Describes the transferStatus attribute as a single value, passed through unconverted, for
     * each recorded change.
     */
    private static final ChangeSpec TRANSFER_STATUS = new ChangeSpec() {
        @Override public String getAttributeName() { return "transferStatus"; }
        @Override public boolean isCollection() { return false; }
        @Override public Converter getConverter() { return new PassThroughConverter(); }
    };

    private final List<ConvertibleChange> changes = new ArrayList<>();
    private final Uri id;
    private TransferStatus transferStatus;
    private Date transferDate;
    private File localFile;
    private boolean needsRefresh;

    public MessagePartChange(MessagePartEntity part) {
        this.id = part.getUri();
        this.transferStatus = part.getTransferStatus();
        // A null file path leaves no local file; the transfer date is not taken from the entity
        // and starts as null.
        this.localFile = part.getFilePath() == null ? null : new File(part.getFilePath());
    }

    public Uri getId() {
        return id;
    }

    public TransferStatus getTransferStatus() {
        return transferStatus;
    }

    public synchronized void setTransferStatus(TransferStatus transferStatus) {
        // A change is recorded only when the new status differs from the current one, so setting
        // the same status twice adds nothing.
        if (ConvertibleChange.valuesDiffer(this.transferStatus, transferStatus)) {
            changes.add(new ConvertibleChange(LayerChange.Type.UPDATE, this, TRANSFER_STATUS, this.transferStatus, transferStatus));
        }
        this.transferStatus = transferStatus;
    }

    public Date getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(Date transferDate) {
        this.transferDate = transferDate;
    }

    public File getLocalFile() {
        return localFile;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }

    /**
     * Set when the part's content is gone and readers must load it anew.
     */
    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    @Override
    public synchronized List<ConvertibleChange> takeChanges() {
        // The records are copied and then cleared under the same lock, so each change is handed
        // out only once.
        List<ConvertibleChange> out = new ArrayList<>(changes);
        changes.clear();
        return out;
    }

    @Override
    public String toString() {
        // Shows the id and status, with " (refresh)" appended while needsRefresh is set.
        return id + " " + transferStatus + (needsRefresh ? " (refresh)" : "");
    }
}
