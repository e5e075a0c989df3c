-- The SDK's local store. Server-side data (streams, events, mutations, members, keyed values,
-- identities, presence) lands in the synced tables, and each write to them is logged in
-- synced_changes; the local model (conversations, messages, their parts, participants and
-- recipient status, local keyed values) is logged in syncable_changes by the code that changes it.

CREATE TABLE schema_migrations (version TEXT PRIMARY KEY NOT NULL);

CREATE TABLE response_versions (version INTEGER NOT NULL);

CREATE TABLE streams (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  type INTEGER,
  stream_id TEXT UNIQUE,
  seq INTEGER,
  client_id TEXT,
  min_synced_seq INTEGER,
  max_synced_seq INTEGER,
  metadata_timestamp INTEGER,
  is_distinct INTEGER NOT NULL DEFAULT 0,
  request_client_id TEXT,
  unread_message_count INTEGER NOT NULL DEFAULT 0,
  total_message_count INTEGER NOT NULL DEFAULT 0,
  last_message_received_at INTEGER,
  last_message_seq INTEGER,
  oldest_unread_message_seq INTEGER,
  base_sync_seq INTEGER,
  marked_to_fetch_historic_data INTEGER NOT NULL DEFAULT 0,
  is_deleted INTEGER NOT NULL DEFAULT 0,
  mutation_seq INTEGER,
  base_sync_mutation_seq INTEGER,
  min_synced_mutation_seq INTEGER,
  max_synced_mutation_seq INTEGER,
  starting_seq INTEGER,
  created_at INTEGER,
  state INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE stream_members (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  stream_database_identifier INTEGER NOT NULL REFERENCES streams(database_identifier) ON DELETE CASCADE,
  member_id TEXT NOT NULL,
  UNIQUE (stream_database_identifier, member_id)
);

CREATE TABLE events (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  type INTEGER,
  creator_id TEXT,
  seq INTEGER,
  timestamp INTEGER,
  preceding_seq INTEGER,
  client_seq INTEGER,
  subtype INTEGER,
  member_id TEXT,
  target_seq INTEGER,
  stream_database_identifier INTEGER REFERENCES streams(database_identifier) ON DELETE CASCADE,
  client_id TEXT,
  creator_name TEXT,
  client_timestamp INTEGER,
  initial_recipient_status INTEGER,
  target_position INTEGER,
  UNIQUE (stream_database_identifier, seq)
);

CREATE TABLE event_content_parts (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  event_database_identifier INTEGER NOT NULL REFERENCES events(database_identifier) ON DELETE CASCADE,
  part_index INTEGER NOT NULL DEFAULT 0,
  type TEXT,
  value BLOB,
  access_expiration INTEGER,
  url TEXT,
  size INTEGER
);

CREATE TABLE mutations (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  stream_id TEXT,
  target_seq INTEGER,
  type INTEGER,
  target INTEGER,
  conversation_object_identifier TEXT,
  message_object_identifier TEXT,
  stream_database_identifier INTEGER REFERENCES streams(database_identifier) ON DELETE CASCADE,
  event_database_identifier INTEGER REFERENCES events(database_identifier) ON DELETE SET NULL,
  seq INTEGER
);

CREATE TABLE local_keyed_values (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  object_type INTEGER NOT NULL,
  object_id INTEGER NOT NULL,
  key_type INTEGER NOT NULL,
  key TEXT NOT NULL,
  value TEXT,
  timestamp INTEGER,
  is_deleted INTEGER NOT NULL DEFAULT 0,
  UNIQUE (object_type, object_id, key_type, key)
);

CREATE TABLE remote_keyed_values (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  object_type INTEGER NOT NULL,
  object_id INTEGER NOT NULL,
  key_type INTEGER NOT NULL,
  key TEXT NOT NULL,
  value TEXT,
  timestamp INTEGER,
  is_deleted INTEGER NOT NULL DEFAULT 0,
  UNIQUE (object_type, object_id, key_type, key)
);

CREATE TABLE conversations (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  object_identifier TEXT UNIQUE NOT NULL,
  type INTEGER,
  stream_database_identifier INTEGER REFERENCES streams(database_identifier) ON DELETE SET NULL,
  stream_id TEXT,
  is_distinct INTEGER NOT NULL DEFAULT 0,
  total_message_count INTEGER NOT NULL DEFAULT 0,
  total_unread_message_count INTEGER NOT NULL DEFAULT 0,
  historic_message_status INTEGER,
  created_at INTEGER,
  is_deleted_all_participants INTEGER NOT NULL DEFAULT 0,
  is_deleted_my_devices INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE conversation_participants (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  conversation_database_identifier INTEGER NOT NULL REFERENCES conversations(database_identifier) ON DELETE CASCADE,
  stream_member_database_identifier INTEGER REFERENCES stream_members(database_identifier) ON DELETE SET NULL,
  member_id TEXT NOT NULL,
  seq INTEGER,
  event_database_identifier INTEGER REFERENCES events(database_identifier) ON DELETE SET NULL,
  is_deleted INTEGER NOT NULL DEFAULT 0,
  mark_as_read_from_position INTEGER
);

CREATE TABLE messages (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  object_identifier TEXT UNIQUE NOT NULL,
  type INTEGER,
  conversation_database_identifier INTEGER NOT NULL REFERENCES conversations(database_identifier) ON DELETE CASCADE,
  sent_at INTEGER,
  received_by_user INTEGER,
  user_id TEXT,
  seq INTEGER,
  event_database_identifier INTEGER REFERENCES events(database_identifier) ON DELETE SET NULL,
  message_index INTEGER,
  user_name TEXT,
  is_deleted_all_participants INTEGER NOT NULL DEFAULT 0,
  is_deleted_my_devices INTEGER NOT NULL DEFAULT 0,
  push_text TEXT
);

CREATE TABLE message_parts (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  object_identifier TEXT UNIQUE NOT NULL,
  message_database_identifier INTEGER NOT NULL REFERENCES messages(database_identifier) ON DELETE CASCADE,
  mime_type TEXT,
  content BLOB,
  url TEXT,
  access_expiration INTEGER,
  file_path TEXT,
  size INTEGER,
  access_time INTEGER,
  pruned INTEGER NOT NULL DEFAULT 0,
  transfer_status INTEGER
);

CREATE TABLE message_recipient_status (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  message_database_identifier INTEGER NOT NULL REFERENCES messages(database_identifier) ON DELETE CASCADE,
  user_id TEXT NOT NULL,
  status INTEGER,
  seq INTEGER,
  UNIQUE (message_database_identifier, user_id)
);

CREATE TABLE identities (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  object_identifier TEXT,
  user_id TEXT UNIQUE NOT NULL,
  display_name TEXT,
  first_name TEXT,
  last_name TEXT,
  email_address TEXT,
  phone_number TEXT,
  avatar_image_url TEXT,
  public_key TEXT,
  followed INTEGER NOT NULL DEFAULT 0,
  syncable_change INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE presence (
  database_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  user_id TEXT UNIQUE NOT NULL,
  status INTEGER,
  last_seen_at INTEGER
);

CREATE TABLE syncable_changes (
  change_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  table_name TEXT NOT NULL,
  row_identifier INTEGER NOT NULL,
  change_type INTEGER NOT NULL
);

CREATE TABLE synced_changes (
  change_identifier INTEGER PRIMARY KEY AUTOINCREMENT,
  table_name TEXT NOT NULL,
  row_identifier INTEGER NOT NULL,
  change_type INTEGER NOT NULL,
  column_name TEXT
);

CREATE INDEX events_stream ON events (stream_database_identifier);
CREATE INDEX mutations_stream ON mutations (stream_database_identifier);
CREATE INDEX messages_conversation ON messages (conversation_database_identifier);
CREATE INDEX message_parts_message ON message_parts (message_database_identifier);



-- Change logs of the synced tables: 0 insert, 1 update, 2 delete.

CREATE TRIGGER streams_insert AFTER INSERT ON streams
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('streams', NEW.database_identifier, 0);
END;

CREATE TRIGGER streams_update AFTER UPDATE ON streams
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('streams', NEW.database_identifier, 1);
END;

CREATE TRIGGER streams_delete AFTER DELETE ON streams
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('streams', OLD.database_identifier, 2);
END;

CREATE TRIGGER stream_members_insert AFTER INSERT ON stream_members
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('stream_members', NEW.database_identifier, 0);
END;

CREATE TRIGGER stream_members_update AFTER UPDATE ON stream_members
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('stream_members', NEW.database_identifier, 1);
END;

CREATE TRIGGER stream_members_delete AFTER DELETE ON stream_members
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('stream_members', OLD.database_identifier, 2);
END;

CREATE TRIGGER events_insert AFTER INSERT ON events
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('events', NEW.database_identifier, 0);
END;

CREATE TRIGGER events_update AFTER UPDATE ON events
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('events', NEW.database_identifier, 1);
END;

CREATE TRIGGER events_delete AFTER DELETE ON events
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('events', OLD.database_identifier, 2);
END;

CREATE TRIGGER remote_keyed_values_insert AFTER INSERT ON remote_keyed_values
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('remote_keyed_values', NEW.database_identifier, 0);
END;

CREATE TRIGGER remote_keyed_values_update AFTER UPDATE ON remote_keyed_values
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('remote_keyed_values', NEW.database_identifier, 1);
END;

CREATE TRIGGER remote_keyed_values_delete AFTER DELETE ON remote_keyed_values
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('remote_keyed_values', OLD.database_identifier, 2);
END;

CREATE TRIGGER identities_insert AFTER INSERT ON identities
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('identities', NEW.database_identifier, 0);
END;

CREATE TRIGGER identities_update_display_name AFTER UPDATE OF display_name ON identities WHEN OLD.display_name IS NOT NEW.display_name
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type, column_name) VALUES ('identities', NEW.database_identifier, 1, 'display_name');
END;

CREATE TRIGGER identities_update_first_name AFTER UPDATE OF first_name ON identities WHEN OLD.first_name IS NOT NEW.first_name
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type, column_name) VALUES ('identities', NEW.database_identifier, 1, 'first_name');
END;

CREATE TRIGGER identities_update_last_name AFTER UPDATE OF last_name ON identities WHEN OLD.last_name IS NOT NEW.last_name
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type, column_name) VALUES ('identities', NEW.database_identifier, 1, 'last_name');
END;

CREATE TRIGGER identities_update_email_address AFTER UPDATE OF email_address ON identities WHEN OLD.email_address IS NOT NEW.email_address
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type, column_name) VALUES ('identities', NEW.database_identifier, 1, 'email_address');
END;

CREATE TRIGGER identities_update_phone_number AFTER UPDATE OF phone_number ON identities WHEN OLD.phone_number IS NOT NEW.phone_number
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type, column_name) VALUES ('identities', NEW.database_identifier, 1, 'phone_number');
END;

CREATE TRIGGER identities_update_avatar_image_url AFTER UPDATE OF avatar_image_url ON identities WHEN OLD.avatar_image_url IS NOT NEW.avatar_image_url
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type, column_name) VALUES ('identities', NEW.database_identifier, 1, 'avatar_image_url');
END;

CREATE TRIGGER identities_update_public_key AFTER UPDATE OF public_key ON identities WHEN OLD.public_key IS NOT NEW.public_key
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type, column_name) VALUES ('identities', NEW.database_identifier, 1, 'public_key');
END;

CREATE TRIGGER identities_update_followed AFTER UPDATE OF followed ON identities WHEN OLD.followed IS NOT NEW.followed
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type, column_name) VALUES ('identities', NEW.database_identifier, 1, 'followed');
END;

CREATE TRIGGER identities_delete AFTER DELETE ON identities
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('identities', OLD.database_identifier, 2);
END;

CREATE TRIGGER presence_insert AFTER INSERT ON presence
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('presence', NEW.database_identifier, 0);
END;

CREATE TRIGGER presence_update_status AFTER UPDATE OF status ON presence WHEN OLD.status IS NOT NEW.status
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type, column_name) VALUES ('presence', NEW.database_identifier, 1, 'status');
END;

CREATE TRIGGER presence_update_last_seen_at AFTER UPDATE OF last_seen_at ON presence WHEN OLD.last_seen_at IS NOT NEW.last_seen_at
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type, column_name) VALUES ('presence', NEW.database_identifier, 1, 'last_seen_at');
END;

CREATE TRIGGER presence_delete AFTER DELETE ON presence
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('presence', OLD.database_identifier, 2);
END;

-- Mutations made here (no seq yet) are logged as syncable, mutations from the server as synced.

CREATE TRIGGER mutations_insert_local AFTER INSERT ON mutations WHEN NEW.seq IS NULL
BEGIN
  INSERT INTO syncable_changes (table_name, row_identifier, change_type) VALUES ('mutations', NEW.database_identifier, 0);
END;

CREATE TRIGGER mutations_insert AFTER INSERT ON mutations WHEN NEW.seq IS NOT NULL
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('mutations', NEW.database_identifier, 0);
END;

CREATE TRIGGER mutations_update_local AFTER UPDATE ON mutations WHEN OLD.seq IS NULL
BEGIN
  INSERT INTO syncable_changes (table_name, row_identifier, change_type) VALUES ('mutations', NEW.database_identifier, 1);
END;

CREATE TRIGGER mutations_update AFTER UPDATE ON mutations WHEN OLD.seq IS NOT NULL
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('mutations', NEW.database_identifier, 1);
END;

CREATE TRIGGER mutations_delete_local AFTER DELETE ON mutations WHEN OLD.seq IS NULL
BEGIN
  INSERT INTO syncable_changes (table_name, row_identifier, change_type) VALUES ('mutations', OLD.database_identifier, 2);
END;

CREATE TRIGGER mutations_delete AFTER DELETE ON mutations WHEN OLD.seq IS NOT NULL
BEGIN
  INSERT INTO synced_changes (table_name, row_identifier, change_type) VALUES ('mutations', OLD.database_identifier, 2);
END;
