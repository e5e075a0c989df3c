/*
 * Writes one Conversation as a transaction command: execute calls run, which hands the database,
 * the conversation and its remote flag to Statements.updateConversation.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Statements;
import com.calroto.sdk.messaging.Conversation;

class UpdateConversationTransaction implements VoidTransaction {
    final Transactions transactions;
    final Conversation conversation;
    final boolean remote;
    UpdateConversationTransaction(Transactions transactions, Conversation conversation, boolean remote) {
        this.transactions = transactions;
        this.conversation = conversation;
        this.remote = remote;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Writes the conversation through Statements with remote forwarded as given, mirroring
     * UpdateEnvelopeTransaction, which does the same for envelopes.
     */
    public Void run(SQLiteDatabase database) {Statements.updateConversation(database, conversation, remote);
        // Void has no instances, so null is the only value run can return, and execute passes that
        // null on unchanged.
        return null;
    }
}
