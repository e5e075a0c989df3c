/*
 * Catalogs SQLite tables by giving each constant a table name, a short alias, a plain
 * comma-separated column list and the same columns prefixed with that alias. The constructor also
 * derives a "name AS alias" fragment, so one constant can supply both a FROM clause and a
 * qualified select list. Nothing links the two column strings to each other: adding, removing or
 * renaming a column means editing both, in the same position. When a string is used as a SELECT
 * list, its order is the order of the result columns.
 */
package com.calroto.sdk.internal.persistence.query;

/**
 * Eighteen constants; every alias begins with q and no two constants share an alias, which keeps
 * qualified column names distinct when tables are joined.
 */
enum TableDefinition {
    /**
     * Both strings name the same eight columns in the same order, the second prefixed with qcp.,
     * so member_id appears as qcp.member_id.
     */
    CONVERSATION_PARTICIPANTS(
            "conversation_participants",
            "qcp",
            "database_identifier, conversation_database_identifier, stream_member_database_identifier, member_id, seq, event_database_identifier, is_deleted, mark_as_read_from_position",
            "qcp.database_identifier, qcp.conversation_database_identifier, qcp.stream_member_database_identifier, qcp.member_id, qcp.seq, qcp.event_database_identifier, qcp.is_deleted, qcp.mark_as_read_from_position"),
    /**
     * Here tableWithAlias becomes "conversations AS qc", so qc.created_at in the qualified list
     * resolves only when that fragment is in the FROM clause.
     */
    CONVERSATIONS(
            "conversations",
            "qc",
            "object_identifier, type, database_identifier, stream_database_identifier, stream_id, is_distinct, total_message_count, total_unread_message_count, historic_message_status, created_at, is_deleted_all_participants, is_deleted_my_devices",
            "qc.object_identifier, qc.type, qc.database_identifier, qc.stream_database_identifier, qc.stream_id, qc.is_distinct, qc.total_message_count, qc.total_unread_message_count, qc.historic_message_status, qc.created_at, qc.is_deleted_all_participants, qc.is_deleted_my_devices"),
    EVENT_CONTENT_PARTS(
            "event_content_parts",
            "qecp",
            "type, value, access_expiration, url, size",
            "qecp.type, qecp.value, qecp.access_expiration, qecp.url, qecp.size"),
    /**
     * Sixteen columns; the qe. prefix does not clash with qecp. from EVENT_CONTENT_PARTS, since
     * the aliases differ as whole names.
     */
    EVENTS(
            "events",
            "qe",
            "database_identifier, type, creator_id, seq, timestamp, preceding_seq, client_seq, subtype, member_id, target_seq, stream_database_identifier, client_id, creator_name, client_timestamp, initial_recipient_status, target_position",
            "qe.database_identifier, qe.type, qe.creator_id, qe.seq, qe.timestamp, qe.preceding_seq, qe.client_seq, qe.subtype, qe.member_id, qe.target_seq, qe.stream_database_identifier, qe.client_id, qe.creator_name, qe.client_timestamp, qe.initial_recipient_status, qe.target_position"),
    /**
     * Same column list as REMOTE_KEYED_VALUES; only table name and alias (qlkv versus qrkv)
     * differ, and editing one entry does not change the other.
     */
    LOCAL_KEYED_VALUES(
            "local_keyed_values",
            "qlkv",
            "database_identifier, object_type, object_id, key_type, key, value, timestamp, is_deleted",
            "qlkv.database_identifier, qlkv.object_type, qlkv.object_id, qlkv.key_type, qlkv.key, qlkv.value, qlkv.timestamp, qlkv.is_deleted"),
    MESSAGE_PARTS(
            "message_parts",
            "qmp",
            "object_identifier, database_identifier, message_database_identifier, mime_type, content, url, access_expiration, file_path, size, access_time, pruned, transfer_status",
            "qmp.object_identifier, qmp.database_identifier, qmp.message_database_identifier, qmp.mime_type, qmp.content, qmp.url, qmp.access_expiration, qmp.file_path, qmp.size, qmp.access_time, qmp.pruned, qmp.transfer_status"
    ),
    MESSAGE_RECIPIENT_STATUS(
            "message_recipient_status",
            "qmrs",
            "database_identifier, message_database_identifier, user_id, status, seq",
            "qmrs.database_identifier, qmrs.message_database_identifier, qmrs.user_id, qmrs.status, qmrs.seq"
    ),
    MESSAGES(
            "messages",
            "qm",
            "object_identifier, type, database_identifier, conversation_database_identifier, sent_at, received_by_user, user_id, seq, event_database_identifier, message_index, user_name, is_deleted_all_participants, is_deleted_my_devices",
            "qm.object_identifier, qm.type, qm.database_identifier, qm.conversation_database_identifier, qm.sent_at, qm.received_by_user, qm.user_id, qm.seq, qm.event_database_identifier, qm.message_index, qm.user_name, qm.is_deleted_all_participants, qm.is_deleted_my_devices"),
    MUTATIONS(
            "mutations",
            "qmu",
            "database_identifier, stream_id, target_seq, type, target, conversation_object_identifier, message_object_identifier, stream_database_identifier, event_database_identifier, seq",
            "qmu.database_identifier, qmu.stream_id, qmu.target_seq, qmu.type, qmu.target, qmu.conversation_object_identifier, qmu.message_object_identifier, qmu.stream_database_identifier, qmu.event_database_identifier, qmu.seq"),
    /**
     * Mirrors LOCAL_KEYED_VALUES column for column under the qrkv alias.
     */
    REMOTE_KEYED_VALUES(
            "remote_keyed_values",
            "qrkv",
            "database_identifier, object_type, object_id, key_type, key, value, timestamp, is_deleted",
            "qrkv.database_identifier, qrkv.object_type, qrkv.object_id, qrkv.key_type, qrkv.key, qrkv.value, qrkv.timestamp, qrkv.is_deleted"),
    /**
     * Single-column entries such as this one still carry a qualified form, qscm.version, so each
     * constant fills all four strings.
     */
    SCHEMA_MIGRATIONS(
            "schema_migrations",
            "qscm",
            "version",
            "qscm.version"),
    STREAM_MEMBERS(
            "stream_members",
            "qsm",
            "member_id",
            "qsm.member_id"),
    /**
     * The longest list, 24 columns; any edit must be repeated in the qs.-prefixed string at the
     * same position.
     */
    STREAMS(
            "streams",
            "qs",
            "type, database_identifier, stream_id, seq, client_id, min_synced_seq, max_synced_seq, metadata_timestamp, is_distinct, request_client_id, unread_message_count, total_message_count, last_message_received_at, last_message_seq, oldest_unread_message_seq, base_sync_seq, marked_to_fetch_historic_data, is_deleted, mutation_seq, base_sync_mutation_seq, min_synced_mutation_seq, max_synced_mutation_seq, starting_seq, created_at",
            "qs.type, qs.database_identifier, qs.stream_id, qs.seq, qs.client_id, qs.min_synced_seq, qs.max_synced_seq, qs.metadata_timestamp, qs.is_distinct, qs.request_client_id, qs.unread_message_count, qs.total_message_count, qs.last_message_received_at, qs.last_message_seq, qs.oldest_unread_message_seq, qs.base_sync_seq, qs.marked_to_fetch_historic_data, qs.is_deleted, qs.mutation_seq, qs.base_sync_mutation_seq, qs.min_synced_mutation_seq, qs.max_synced_mutation_seq, qs.starting_seq, qs.created_at"),
    SYNCABLE_CHANGES(
            "syncable_changes",
            "qsbc",
            "change_identifier, table_name, row_identifier, change_type",
            "qsbc.change_identifier, qsbc.table_name, qsbc.row_identifier, qsbc.change_type"),
    /**
     * Matches SYNCABLE_CHANGES column for column and adds column_name at the end.
     */
    SYNCED_CHANGES(
            "synced_changes",
            "qsdc",
            "change_identifier, table_name, row_identifier, change_type, column_name",
            "qsdc.change_identifier, qsdc.table_name, qsdc.row_identifier, qsdc.change_type, qsdc.column_name"),
    /**
     * The constant name IDENTITY differs from its tableName identities, while every other
     * constant's lowercased name equals its table, so look tables up by tableName, not name().
     */
    IDENTITY(
            "identities",
            "qi",
            "database_identifier, object_identifier, user_id, display_name, first_name, last_name, email_address, phone_number, avatar_image_url, public_key, followed, syncable_change",
            "qi.database_identifier, qi.object_identifier, qi.user_id, qi.display_name, qi.first_name, qi.last_name, qi.email_address, qi.phone_number, qi.avatar_image_url, qi.public_key, qi.followed, qi.syncable_change"),
    RESPONSE_VERSIONS(
            "response_versions",
            "qrv",
            "version",
            "qrv.version"),
    /**
     * Last constant; the semicolon after it ends the list before the fields.
     */
    PRESENCE(
            "presence",
            "qp",
            "database_identifier, user_id, status, last_seen_at",
            "qp.database_identifier, qp.user_id, qp.status, qp.last_seen_at");


    public final String tableName;
    public final String alias;
    public final String columns;
    public final String qualifiedColumns;
    /**
     * Derived rather than passed in: name plus " AS " plus alias, so PRESENCE yields "presence AS
     * qp".
     */
    public final String tableWithAlias;

    /**
     * The parameter is called name but is stored as tableName; all four strings are kept as given
     * without checks.
     */
    TableDefinition(String name, String alias, String columns, String qualifiedColumns) {
        this.tableName = name;
        this.alias = alias;
        this.columns = columns;
        this.qualifiedColumns = qualifiedColumns;
        this.tableWithAlias = name + " AS " + alias;
    }
}
