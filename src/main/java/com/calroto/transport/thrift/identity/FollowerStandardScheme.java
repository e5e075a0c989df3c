/*
 * Reads and writes a Follower field by field, with an id and type header on each field, and skips
 * unknown or mistyped fields. b and a are the entry points that Follower's dispatch calls; they
 * cast and forward to readStruct and writeStruct. Both paths run validate, so a missing user id
 * fails on read after the stop marker and fails on write before anything is emitted.
 */
package com.calroto.transport.thrift.identity;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

class FollowerStandardScheme extends c {
    FollowerStandardScheme() {
    }

    @Override
    public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c struct) throws TException {
        readStruct(iprot, (Follower) struct);
    }

    @Override
    public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c struct) throws TException {
        writeStruct(oprot, (Follower) struct);
    }

    public void readStruct(TProtocol iprot, Follower struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // A field of type 0 marks the end of the struct.
            if (field.type == (byte) 0) {
                iprot.readStructEnd();
                struct.validate();
                return;
            }
            switch (field.id) {
                case 1:
                    // A field with the right id but a type other than 11 is skipped, not read, and
                    // the struct's value stays as it was.
                    if (field.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                    struct.userId = iprot.readBinary();
                    // The value is already non-null here, so this call changes nothing.
                    struct.setUserIdIsSet(true);
                    break;
                case 2:
                    if (field.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                    struct.providerUserId = iprot.readString();
                    struct.setProviderUserIdIsSet(true);
                    break;
                // Unknown ids are skipped, so extra fields from another writer do not break the
                // read.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    public void writeStruct(TProtocol oprot, Follower struct) throws TException {
        // Validating first means an invalid struct leaves nothing partly written.
        struct.validate();
        oprot.writeStructBegin(Follower.STRUCT_DESC);
        if (struct.userId != null) {
            oprot.writeFieldBegin(Follower.USER_ID_FIELD_DESC);
            oprot.writeBinary(struct.userId);
            oprot.writeFieldEnd();
        }
        // When the provider id is absent the field is left out entirely, rather than written as
        // empty.
        if (struct.providerUserId != null && struct.hasProviderUserId()) {
            oprot.writeFieldBegin(Follower.PROVIDER_USER_ID_FIELD_DESC);
            oprot.writeString(struct.providerUserId);
            oprot.writeFieldEnd();
        }
        // Emits the type-0 marker that ends readStruct's loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
