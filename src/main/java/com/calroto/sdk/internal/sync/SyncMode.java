/*
 * Sync modes for a session; SyncSession.isSyncing checks only HISTORIC_SYNCRECON.
 */
package com.calroto.sdk.internal.sync;

public enum SyncMode {

    INVALID,

    HISTORIC_SYNCRECON,

    NORMAL_SYNCRECON,

    TEST_SINGLE_SYNCRECON,


    TEST_MULTI_SYNCRECON;

}
