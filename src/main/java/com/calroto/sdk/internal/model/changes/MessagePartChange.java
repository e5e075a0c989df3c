package com.calroto.sdk.internal.model.changes;

import android.net.Uri;

import com.calroto.sdk.internal.lsdkd.ChangeTarget;
import com.calroto.sdk.internal.model.entities.MessagePartEntity;
import com.calroto.sdk.messaging.MessagePart.TransferStatus;

import java.io.File;
import java.util.Date;

/**
 * The cache's changeable view of a message part: its transfer status and date and its local
 * file, written back to the part's row by the store.
 */
public class MessagePartChange implements ChangeTarget {
    private final Uri id;
    private TransferStatus transferStatus;
    private Date transferDate;
    private File localFile;
    private boolean needsRefresh;

    public MessagePartChange(MessagePartEntity part) {
        this.id = part.getUri();
        this.transferStatus = part.getTransferStatus();
        this.localFile = part.getFilePath() == null ? null : new File(part.getFilePath());
    }

    public Uri getId() {
        return id;
    }

    public TransferStatus getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(TransferStatus transferStatus) {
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
    public String toString() {
        return id + " " + transferStatus + (needsRefresh ? " (refresh)" : "");
    }
}
