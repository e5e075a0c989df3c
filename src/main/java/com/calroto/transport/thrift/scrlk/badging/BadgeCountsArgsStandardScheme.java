/*
 * Reads and writes the three fields of Badging$get_badge_counts_args in Thrift's field-tagged
 * form, where each value carries its id and wire type. a() and b() only cast the struct and
 * forward to write() and read(). The struct's own b() and a() reach them through the scheme
 * factory when the protocol reports StandardScheme. The reader accepts fields in any order and
 * skips unknown or mistyped ones. The writer leaves out null fields.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.util.HashSet;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;

class BadgeCountsArgsStandardScheme extends c {

  @Override
  public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    write(oprot, (Badging$get_badge_counts_args) struct);
  }

  @Override
  public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    read(iprot, (Badging$get_badge_counts_args) struct);
  }

  public void read(TProtocol iprot, Badging$get_badge_counts_args struct) throws TException {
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
          // Type 12 is Thrift's struct code. A request sent with any other type is skipped, and
          // the field keeps whatever value it had.
          if (schemeField.type == 12) {
            struct.request = new BadgeRequest();
            struct.request.a(iprot);
            // A field counts as set only when it is non-null, so passing true changes nothing
            // here. Only false would clear the field.
            struct.setRequestIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // MESSAGING_VERSIONS
          if (schemeField.type == 14) {
            {
              TSet setHeader = iprot.readSetBegin();
              // A capacity of twice the header count keeps the set under the 0.75 load factor
              // while filling, so three elements get room for six and no rehash happens.
              struct.messaging_versions = new HashSet<Integer>(2*setHeader.size);
              for (int i = 0; i < setHeader.size; ++i)
              {
                int element = iprot.readI32();
                // Values repeated on the wire collapse into one entry, so a header count of 3 with
                // one duplicate gives a set of two.
                struct.messaging_versions.add(element);
              }
              iprot.readSetEnd();
            }
            struct.setMessaging_versionsIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // BADGE_MODE
          if (schemeField.type == 8) {
            struct.badge_mode = BadgeMode.findByValue(iprot.readI32());
            struct.setBadge_modeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          // Unknown ids are skipped whole, so a message with extra fields still parses up to its
          // stop marker.
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Validation runs only after the whole struct, including the stop marker, has been read.
    struct.validate();
  }

  public void write(TProtocol oprot, Badging$get_badge_counts_args struct) throws TException {
    // Validating before writeStructBegin means a request that fails its check leaves nothing on
    // the stream.
    struct.validate();

    oprot.writeStructBegin(Badging$get_badge_counts_args.STRUCT_DESC);
    if (struct.request != null) {
      oprot.writeFieldBegin(Badging$get_badge_counts_args.REQUEST_FIELD_DESC);
      struct.request.b(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.messaging_versions != null) {
      oprot.writeFieldBegin(Badging$get_badge_counts_args.MESSAGING_VERSIONS_FIELD_DESC);
      {
        // The set header holds element type 8 (i32) and the count, and the bare values follow it.
        oprot.writeSetBegin(new TSet((byte) 8, struct.messaging_versions.size()));
        for (Integer element : struct.messaging_versions)
        {
          oprot.writeI32(element.intValue());
        }
        oprot.writeSetEnd();
      }
      oprot.writeFieldEnd();
    }
    if (struct.badge_mode != null) {
      oprot.writeFieldBegin(Badging$get_badge_counts_args.BADGE_MODE_FIELD_DESC);
      oprot.writeI32(struct.badge_mode.getValue());
      oprot.writeFieldEnd();
    }
    // This stop marker is the type 0 that ends the reader's loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
