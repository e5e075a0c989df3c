/*
 * Encodes and decodes BadgingException field by field, with each value preceded by a header that
 * carries its id and wire type. The read loop takes headers until the stop marker, assigns code
 * (id 1, i32) and message (id 2, string), and skips anything else. Write emits only the non-null
 * fields, then the stop marker. BadgingException reaches a() and b() here through its scheme
 * registry.
 */
package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

class BadgingException$StandardScheme extends c {
    // Scheme entry point for writing
    @Override
    public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c struct) throws TException {
        write(oprot, (BadgingException) struct);
    }

    // Scheme entry point for reading
    @Override
    public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c struct) throws TException {
        read(iprot, (BadgingException) struct);
    }

    public void read(TProtocol iprot, BadgingException struct) throws TException {
        iprot.readStructBegin();

        while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker, so the struct ends here, and validate() runs only
            // after all fields have been consumed.
            if (schemeField.type == 0) {
                iprot.readStructEnd();
                struct.validate();
                return;
            }

            switch(schemeField.id) {
                case 1:
                    // A matching id with the wrong type falls through to TProtocolUtil.skip, as an unknown id
                    // does, and leaves the field unassigned.
                    if (schemeField.type == 8) {
                        struct.code = ErrorCode.findByValue(iprot.readI32());
                        // Passing true changes nothing, because only false clears the field, so
                        // code counts as set simply by being non-null.
                        struct.setCodeIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        struct.message = iprot.readString();
                        struct.setMessageIsSet(true);
                        break;
                    }

                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                // Unknown ids are skipped by their wire type, so a peer that sends extra fields
                // can still be read.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot, BadgingException struct) throws TException {
        struct.validate();
        oprot.writeStructBegin(BadgingException.STRUCT_DESC);
        // An unset code is left off the wire, so the reader sees it as absent rather than as some
        // default value.
        if (struct.code != null) {
            oprot.writeFieldBegin(BadgingException.CODE_FIELD_DESC);
            oprot.writeI32(struct.code.getValue());
            oprot.writeFieldEnd();
        }

        if (struct.message != null && struct.isSetMessage()) {
            oprot.writeFieldBegin(BadgingException.MESSAGE_FIELD_DESC);
            oprot.writeString(struct.message);
            oprot.writeFieldEnd();
        }

        // The stop marker is what ends the reader's loop; without it the reader would keep taking
        // field headers.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
