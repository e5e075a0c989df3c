/*
 * Reads and writes a FollowsRequest field by field, with headers, and decodes each list element by
 * calling Follow's own a and b. b and a cast and forward to readStruct and writeStruct. validate
 * runs after the stop marker on read and before any output on write, so a request with no list
 * fails in both directions.
 */
package com.calroto.transport.thrift.identity;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

class FollowsRequestStandardScheme extends c {
    FollowsRequestStandardScheme() {
    }

    @Override
    public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c struct) throws TException {
        readStruct(iprot, (FollowsRequest) struct);
    }

    @Override
    public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c struct) throws TException {
        writeStruct(oprot, (FollowsRequest) struct);
    }

    public void readStruct(TProtocol iprot, FollowsRequest struct) throws TException {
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
                    // A field 1 that is not of list type is skipped, and follows stays as it was.
                    if (field.type != (byte) 15) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                    TList list = iprot.readListBegin();
                    // Pre-sized from the count in the list header, for example 3 for a list of
                    // three follows.
                    struct.follows = new ArrayList(list.size);
                    for (int index = 0; index < list.size; index++) {
                        Follow follow = new Follow();
                        // Each element is read in place by Follow's own a, with the same protocol,
                        // so nested fields follow the same scheme.
                        follow.a(iprot);
                        struct.follows.add(follow);
                    }
                    iprot.readListEnd();
                    struct.setFollowsIsSet(true);
                    break;
                // Unknown ids are skipped, so extra fields from another writer are ignored.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    public void writeStruct(TProtocol oprot, FollowsRequest struct) throws TException {
        struct.validate();
        oprot.writeStructBegin(FollowsRequest.STRUCT_DESC);
        if (struct.follows != null) {
            oprot.writeFieldBegin(FollowsRequest.FOLLOWS_FIELD_DESC);
            // The header states element type 12 and the current size, so the reader knows how many
            // structs follow.
            oprot.writeListBegin(new TList((byte) 12, struct.follows.size()));
            for (Follow follow : struct.follows) {
                follow.b(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Emits the type-0 marker that ends readStruct's loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
