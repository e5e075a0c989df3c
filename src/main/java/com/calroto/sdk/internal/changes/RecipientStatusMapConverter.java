/*
 * Turns a map of recipient records into a map of their recipient statuses under the same keys.
 */
package com.calroto.sdk.internal.changes;

import com.calroto.sdk.internal.data.model.RecipientRecord;
import com.calroto.sdk.messaging.Message;

import java.util.HashMap;
import java.util.Map;

public class RecipientStatusMapConverter implements Converter<Map<String, RecipientRecord>, Map<String, Message.RecipientStatus>> {
    @Override
    public Map<String, Message.RecipientStatus> convert(Resolver resolver, Map<String, RecipientRecord> value) {
        if (value == null) return null;
        // A null input has already returned null. The new map is sized to the input, so {"a" →
        // record} becomes {"a" → record.getRecipientStatus()}.
        Map<String, Message.RecipientStatus> statuses = new HashMap<String, Message.RecipientStatus>(value.size());
        for (Map.Entry<String, RecipientRecord> recipientRecord : value.entrySet()) {
            statuses.put(recipientRecord.getKey(), recipientRecord.getValue().getRecipientStatus());
        }
        return statuses;
    }
}
