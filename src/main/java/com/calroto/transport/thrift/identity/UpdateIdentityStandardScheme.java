/*
 * Reads and writes UpdateIdentity in the field-tagged form: each present field goes out with its
 * id and type code, and reading loops over incoming fields until the type-0 stop marker. a and b
 * are the entry points that the struct's scheme lookup reaches; they cast the struct and hand it
 * to write and read.
 */
package com.calroto.transport.thrift.identity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

class UpdateIdentityStandardScheme extends c {

  @Override
  public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    write(oprot, (UpdateIdentity)struct);
  }

  @Override
  public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    read(iprot, (UpdateIdentity)struct);
  }

  public void read(TProtocol iprot, UpdateIdentity struct) throws TException {
    TField schemeField;
    // Fields are taken in any order until the terminating type code. Unknown ids, and known ids
    // carrying an unexpected type code, go to TProtocolUtil.skip and leave the struct field unassigned.
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
        case 1: // PROPERTIES
          // Only type 13 is read as the map; if the same id arrives with any other type, it is
          // skipped and properties is left unassigned.
          if (schemeField.type == 13) {
            {
              TMap mapHeader = iprot.readMapBegin();
              // A capacity of twice the entry count keeps the HashMap under its 0.75 load factor
              // while it fills; for example, 5 entries give capacity 10, which rounds up to 16
              // with a threshold of 12.
              struct.properties = new HashMap<String,String>(2*mapHeader.size);
              for (int i = 0; i < mapHeader.size; ++i)
              {
                String key; 
                String value; 
                key = iprot.readString();
                value = iprot.readString();
                // A repeated key keeps the later value, so the map can end up smaller than the
                // count in the header.
                struct.properties.put(key, value);
              }
              iprot.readMapEnd();
            }
            struct.setProperties(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // PROPERTIES_REMOVED
          if (schemeField.type == 15) {
            {
              TList listHeader = iprot.readListBegin();
              struct.propertiesRemoved = new ArrayList<String>(listHeader.size);
              for (int i = 0; i < listHeader.size; ++i)
              {
                String element; 
                element = iprot.readString();
                struct.propertiesRemoved.add(element);
              }
              iprot.readListEnd();
            }
            struct.setPropertiesRemoved(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      // readFieldEnd closes every field, whether it was read or skipped, before the next
      // readFieldBegin.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    struct.validate();
  }

  public void write(TProtocol oprot, UpdateIdentity struct) throws TException {
    struct.validate();

    oprot.writeStructBegin(UpdateIdentity.STRUCT_DESC);
    // Absent fields emit nothing, so the reader never sees their id and leaves them null.
    if (struct.properties != null) {
      if (struct.isSetProperties()) {
        oprot.writeFieldBegin(UpdateIdentity.PROPERTIES_FIELD_DESC);
        {
          // The header count comes from size() and must equal the number of key/value pairs
          // written after it, because the reader loops exactly that many times.
          oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, struct.properties.size()));
          for (Map.Entry<String, String> entry : struct.properties.entrySet())
          {
            oprot.writeString(entry.getKey());
            oprot.writeString(entry.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
    }
    if (struct.propertiesRemoved != null) {
      if (struct.isSetPropertiesRemoved()) {
        oprot.writeFieldBegin(UpdateIdentity.PROPERTIES_REMOVED_FIELD_DESC);
        {
          oprot.writeListBegin(new TList((byte) 11, struct.propertiesRemoved.size()));
          for (String element : struct.propertiesRemoved)
          {
            oprot.writeString(element);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
    }
    // The stop field is the type-0 marker that ends the reader's loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
