/*
 * Writes one Envelope as a transaction command: execute calls run, which hands the envelope and
 * its remote flag to Statements.updateEnvelope and returns null.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;
import com.calroto.sdk.internal.persistence.query.Statements;

class UpdateEnvelopeTransaction implements VoidTransaction {
    final Transactions transactions;
    final Envelope envelope;
    final boolean remote;
    UpdateEnvelopeTransaction(Transactions transactions, Envelope envelope, boolean remote) {
        this.transactions = transactions;
        this.envelope = envelope;
        this.remote = remote;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        // The null that run returns is passed straight through, so a caller running this command
        // never gets a result back.
        return run(database);
    }

    /**
     * Updates the stored envelope with remote forwarded as given; UpdateConversationTransaction uses the same flag
     * pattern for conversations.
     */
    public Void run(SQLiteDatabase database) {Statements.updateEnvelope(database, envelope, remote);
        return null;
    }
}
