/*
 * Reads and writes Badging$get_partial_sync_hints_args in Thrift's field-tagged form, with one
 * field, request, at id 1 and type 12 (struct). a() and b() cast the struct and forward to write()
 * and read(). Any other id, or id 1 with another type, is skipped. A null request is left out, so
 * the output then holds only the stop marker.
 */
package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

class PartialSyncHintsArgsStandardScheme extends c {

  @Override
  public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    write(oprot, (Badging$get_partial_sync_hints_args) struct);
  }

  @Override
  public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    read(iprot, (Badging$get_partial_sync_hints_args) struct);
  }

  public void read(TProtocol iprot, Badging$get_partial_sync_hints_args struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
        case 1: // REQUEST
          if (schemeField.type == 12) {
            // A new PartialSyncHintsRequest is created and its a() is called with the protocol.
            // The field then counts as set because it is non-null.
            struct.request = new PartialSyncHintsRequest();
            struct.request.a(iprot);
            struct.setRequestIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // The struct's validate() checks a request only when one was read.
    struct.validate();
  }

  public void write(TProtocol oprot, Badging$get_partial_sync_hints_args struct) throws TException {
    // Validating before any output means a failing request writes nothing.
    struct.validate();

    oprot.writeStructBegin(Badging$get_partial_sync_hints_args.STRUCT_DESC);
    if (struct.request != null) {
      oprot.writeFieldBegin(Badging$get_partial_sync_hints_args.REQUEST_FIELD_DESC);
      struct.request.b(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
