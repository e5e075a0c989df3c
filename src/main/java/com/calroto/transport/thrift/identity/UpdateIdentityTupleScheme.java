/*
 * Writes and reads UpdateIdentity in the tuple form: a two-bit presence mask comes first, then
 * each present field as a count followed by its strings, with no field ids or type codes. Because
 * nothing on the wire names the fields, both sides must keep this order, properties before
 * propertiesRemoved.
 */
package com.calroto.transport.thrift.identity;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class UpdateIdentityTupleScheme extends d<UpdateIdentity> {

  @Override
  public void a(TProtocol prot, UpdateIdentity struct) throws TException {
    // Throws ClassCastException when prot is not a TTupleProtocol.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetProperties()) {
      // Bit 0 stands for properties and bit 1 for propertiesRemoved, so with only the list set the
      // mask is {1}.
      optionals.set(0);
    }
    if (struct.isSetPropertiesRemoved()) {
      optionals.set(1);
    }
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetProperties()) {
      {
        // Only the entry count comes before the pairs; the key and value types are implied.
        oprot.writeI32(struct.properties.size());
        for (Map.Entry<String, String> entry : struct.properties.entrySet())
        {
          oprot.writeString(entry.getKey());
          oprot.writeString(entry.getValue());
        }
      }
    }
    if (struct.isSetPropertiesRemoved()) {
      {
        oprot.writeI32(struct.propertiesRemoved.size());
        for (String element : struct.propertiesRemoved)
        {
          oprot.writeString(element);
        }
      }
    }
  }

  @Override
  public void b(TProtocol prot, UpdateIdentity struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // This width must match the 2 bits the writer used.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      {
        // The TMap is built here from the count just read and only carries the size; the type
        // codes come from this code, not from the wire.
        TMap mapHeader = new TMap((byte) 11, (byte) 11, iprot.readI32());
        struct.properties = new HashMap<String,String>(2*mapHeader.size);
        for (int i = 0; i < mapHeader.size; ++i)
        {
          String key; 
          String value; 
          key = iprot.readString();
          value = iprot.readString();
          struct.properties.put(key, value);
        }
      }
      struct.setProperties(true);
    }
    if (incoming.get(1)) {
      {
        TList listHeader = new TList((byte) 11, iprot.readI32());
        struct.propertiesRemoved = new ArrayList<String>(listHeader.size);
        for (int i = 0; i < listHeader.size; ++i)
        {
          String element; 
          element = iprot.readString();
          struct.propertiesRemoved.add(element);
        }
      }
      struct.setPropertiesRemoved(true);
    }
  }
}
