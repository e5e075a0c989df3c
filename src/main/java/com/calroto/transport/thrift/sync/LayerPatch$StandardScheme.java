/*
 * Reads and writes a LayerPatch in Thrift's field-tagged form, where each field header carries the
 * field's id and type code. a casts the generic struct and hands it to write, and b does the same
 * for read. read loops over incoming fields until the stop marker and fills operation, property
 * and values by id. It skips any field whose id is unknown or whose type code does not match, and
 * validates only at the end. write validates first, then emits each present field in id order and
 * closes with a stop marker.
 */
package com.calroto.transport.thrift.sync;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

class LayerPatch$StandardScheme extends c {
    @Override
    public void a(TProtocol prot, lsdkb.lsdka.lsdka.c struct) throws TException {
        write(prot, (LayerPatch) struct);
    }

    @Override
    public void b(TProtocol prot, lsdkb.lsdka.lsdka.c struct) throws TException {
        read(prot, (LayerPatch) struct);
    }

    public void read(TProtocol iprot, LayerPatch struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // a field of type 0 marks the end of the struct
            if (schemeField.type != 0) {
                switch (schemeField.id) {
                    case 1:
                        // Type 8 is Thrift's I32. An operation sent under another type is skipped
                        // and stays unset, so the final validate call rejects the struct unless a
                        // well-typed id 1 field also arrives.
                        if (schemeField.type != 8) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            // If findByValue yields null for an unrecognised number, operation
                            // stays null and validate at the end throws.
                            struct.operation = LayerPatchOperation.findByValue(iprot.readI32());
                            struct.setOperationIsSet(true);
                            break;
                        }
                    case 2:
                        // Type 11 is Thrift's string type.
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.property = iprot.readString();
                            struct.setPropertyIsSet(true);
                            break;
                        }
                    case 3:
                        // Type 15 is Thrift's list type.
                        if (schemeField.type != 15) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            // The header's size presizes the new list and drives the loop, and the
                            // new list replaces any values the struct already held.
                            TList list = iprot.readListBegin();
                            struct.values = new ArrayList(list.size);
                            for (int i = 0; i < list.size; i++) {
                                struct.values.add(iprot.readString());
                            }
                            iprot.readListEnd();
                            struct.setValuesIsSet(true);
                            break;
                        }
                    default:
                        // Any id other than 1 to 3 is consumed and ignored rather than failing the
                        // read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                // Validation runs only after the whole struct is consumed, so a missing operation
                // or property throws TProtocolException with the stream already past this struct.
                struct.validate();
                return;
            }
        }
    }

    public void write(TProtocol oprot, LayerPatch struct) throws TException {
        // Validating before writing means a struct missing operation or property throws before any
        // byte reaches the protocol, so the two null checks below always pass here.
        struct.validate();
        oprot.writeStructBegin(LayerPatch.STRUCT_DESC);
        if (struct.operation != null) {
            oprot.writeFieldBegin(LayerPatch.OPERATION_FIELD_DESC);
            oprot.writeI32(struct.operation.getValue());
            oprot.writeFieldEnd();
        }
        if (struct.property != null) {
            oprot.writeFieldBegin(LayerPatch.PROPERTY_FIELD_DESC);
            oprot.writeString(struct.property);
            oprot.writeFieldEnd();
        }
        // values is optional, so it is emitted only when present. An empty list still writes a
        // list header with size 0.
        if (struct.values != null && struct.isSetValues()) {
            oprot.writeFieldBegin(LayerPatch.VALUES_FIELD_DESC);
            // Element type 11 marks the list items as strings.
            oprot.writeListBegin(new TList((byte) 11, struct.values.size()));
            for (String value : struct.values) {
                oprot.writeString(value);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop field ends the struct, and read relies on it to leave its loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
