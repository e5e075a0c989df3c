/*
 * Reads and writes UserAddFollowRequest in the field-tagged form, with follows as field 1; a and b
 * cast the struct and hand it to write and read.
 */
package com.calroto.transport.thrift.identity;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

class UserAddFollowRequestStandardScheme extends c {

  @Override
  public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    write(oprot, (UserAddFollowRequest)struct);
  }

  @Override
  public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    read(iprot, (UserAddFollowRequest)struct);
  }

  public void read(TProtocol iprot, UserAddFollowRequest struct) throws TException {
    TField schemeField;
    // Unknown ids, and id 1 with an unexpected type code, go to TProtocolUtil.skip and leave follows unassigned.
    // validate then throws.
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
        case 1: // FOLLOWS
          // Only type 15 is read as the list; any other type for id 1 is skipped.
          if (schemeField.type == 15) {
            {
              TList listHeader = iprot.readListBegin();
              // The list is presized to the header count, and the elements keep their wire order,
              // duplicates included.
              struct.follows = new ArrayList<String>(listHeader.size);
              for (int i = 0; i < listHeader.size; ++i)
              {
                String element; 
                element = iprot.readString();
                struct.follows.add(element);
              }
              iprot.readListEnd();
            }
            struct.setFollows(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      // This closes each field, whether it was read or skipped, before the next readFieldBegin.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    struct.validate();
  }

  public void write(TProtocol oprot, UserAddFollowRequest struct) throws TException {
    // Because validation runs first, a null follows throws TProtocolException before anything is
    // written.
    struct.validate();

    oprot.writeStructBegin(UserAddFollowRequest.STRUCT_DESC);
    if (struct.follows != null) {
      oprot.writeFieldBegin(UserAddFollowRequest.FOLLOWS_FIELD_DESC);
      {
        // The list header's count comes from size() and must equal the number of strings written
        // after it, because the reader loops that many times.
        oprot.writeListBegin(new TList((byte) 11, struct.follows.size()));
        for (String element : struct.follows)
        {
          oprot.writeString(element);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    // This emits the type-0 marker that ends the reader's loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
