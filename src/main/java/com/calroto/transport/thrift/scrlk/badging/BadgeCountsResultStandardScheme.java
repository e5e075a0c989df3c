/*
 * Reads and writes Badging$get_badge_counts_result in Thrift's field-tagged form. Field 0 is a map
 * from i32 to i32 and field 1 is a BadgingException. a() and b() cast the struct and forward to
 * write() and read(). The reader accepts fields in any order and skips unknown ids or wrong types.
 * The writer emits only non-null fields, so both, either or neither field may appear.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

class BadgeCountsResultStandardScheme extends c {

  @Override
  public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    write(oprot, (Badging$get_badge_counts_result) struct);
  }

  @Override
  public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    read(iprot, (Badging$get_badge_counts_result) struct);
  }

  public void read(TProtocol iprot, Badging$get_badge_counts_result struct) throws TException {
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
        case 0: // SUCCESS
          // Type 13 is Thrift's map code. Success with any other type is skipped.
          if (schemeField.type == 13) {
            {
              TMap mapHeader = iprot.readMapBegin();
              // Doubling the header count keeps the map under the 0.75 load factor while it is
              // filled.
              struct.success = new HashMap<Integer,Integer>(2*mapHeader.size);
              for (int i = 0; i < mapHeader.size; ++i)
              {
                int key = iprot.readI32();
                int value = iprot.readI32();
                // A key repeated on the wire keeps its last value, so the map can end up smaller
                // than the header count.
                struct.success.put(key, value);
              }
              iprot.readMapEnd();
            }
            struct.setSuccessIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1: // EX
          if (schemeField.type == 12) {
            // A new BadgingException is created and its a() is called with the protocol. The field
            // then counts as set because it is non-null.
            struct.ex = new BadgingException();
            struct.ex.a(iprot);
            struct.setExIsSet(true);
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
    // This struct's validate() checks nothing, so this call cannot fail.
    struct.validate();
  }

  public void write(TProtocol oprot, Badging$get_badge_counts_result struct) throws TException {
    struct.validate();

    oprot.writeStructBegin(Badging$get_badge_counts_result.STRUCT_DESC);
    if (struct.success != null) {
      oprot.writeFieldBegin(Badging$get_badge_counts_result.SUCCESS_FIELD_DESC);
      {
        // Key and value types are both 8 (i32). Each entry is written key first, then value, in
        // the map's iteration order.
        oprot.writeMapBegin(new TMap((byte) 8, (byte) 8, struct.success.size()));
        for (Map.Entry<Integer, Integer> entry : struct.success.entrySet())
        {
          oprot.writeI32(entry.getKey().intValue());
          oprot.writeI32(entry.getValue().intValue());
        }
        oprot.writeMapEnd();
      }
      oprot.writeFieldEnd();
    }
    // ex is written independently of success, so a result that carries both emits both fields.
    if (struct.ex != null) {
      oprot.writeFieldBegin(Badging$get_badge_counts_result.EX_FIELD_DESC);
      struct.ex.b(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
