/*
 * Writes a batch of envelopes in one pass and returns the receipts from those that need merging.
 * execute hands off to run, which works out the remote-origin flag once and then walks items in
 * iteration order. Each envelope goes either to Mutations.mergeEnvelope or to
 * Mutations.applyEnvelope.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Mutations;
import com.calroto.sdk.internal.persistence.query.Origin;
import com.calroto.sdk.internal.persistence.query.Statements;
import com.calroto.transport.errors.Envelope;

import java.util.LinkedList;
import java.util.List;

class ApplyEnvelopesTransaction implements VoidTransaction {
    final Transactions transactions;
    final Origin origin;
    final Iterable items;
    ApplyEnvelopesTransaction(Transactions transactions, Origin origin, Iterable items) {
        this.transactions = transactions;
        this.origin = origin;
        this.items = items;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<Envelope> run(SQLiteDatabase database) {
        // Because && short-circuits, the database lookup runs only for REMOTE origin; any other
        // origin gets false without a query.
        boolean hasRemote = origin == Origin.REMOTE && Statements.hasRemoteOrigin(database);

        // Envelopes that need merging are merged and their results collected; the rest are applied directly.
        List<Envelope> mergeReceipts = new LinkedList<Envelope>();
        for (Object item: items) {
            // A non-Envelope element throws ClassCastException here, after earlier elements were
            // already handled.
            Envelope envelope = ((Envelope) item);
            if (envelope.requiresMerge()) {
                Envelope receipt = Mutations.mergeEnvelope(database, envelope, origin, hasRemote);
                // Null merge results are dropped, so the list can be shorter than the number of
                // merged envelopes.
                if (receipt != null) {
                    mergeReceipts.add(receipt);
                }
            } else {
                Mutations.applyEnvelope(database, envelope, origin);
            }
        }
        return mergeReceipts;
    }
}
