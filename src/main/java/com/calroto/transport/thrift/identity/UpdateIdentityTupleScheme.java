package com.calroto.transport.thrift.identity;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.l;
import lsdkb.lsdka.lsdka.lsdkb.m;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.r;

class UpdateIdentityTupleScheme extends d<UpdateIdentity> {

  @Override
  public void a(n prot, UpdateIdentity struct) throws g {
    // Throws ClassCastException when prot is not an r.
    r oprot = (r) prot;
    // Bit 0 flags properties and bit 1 flags propertiesRemoved. Read expects the same bits, then
    // the payloads in the same order. With only propertiesRemoved set, bit 1 goes out alone,
    // followed by just the list.
    BitSet optionals = new BitSet();
    if (struct.isSetProperties()) {
      optionals.set(0);
    }
    if (struct.isSetPropertiesRemoved()) {
      optionals.set(1);
    }
    oprot.a(optionals, 2);
    if (struct.isSetProperties()) {
      {
        // Only the count is sent. The element types are fixed, so read rebuilds the header from
        // them.
        oprot.a(struct.properties.size());
        for (Map.Entry<String, String> entry : struct.properties.entrySet())
        {
          oprot.a(entry.getKey());
          oprot.a(entry.getValue());
        }
      }
    }
    if (struct.isSetPropertiesRemoved()) {
      {
        oprot.a(struct.propertiesRemoved.size());
        for (String element : struct.propertiesRemoved)
        {
          oprot.a(element);
        }
      }
    }
  }

  @Override
  public void b(n prot, UpdateIdentity struct) throws g {
    r iprot = (r) prot;
    // Exactly the two written bits are read. A field whose bit is clear stays unassigned, and no
    // validate call follows.
    BitSet incoming = iprot.b(2);
    if (incoming.get(0)) {
      {
        m mapHeader = new m((byte) 11, (byte) 11, iprot.t());
        struct.properties = new HashMap<String,String>(2*mapHeader.c);
        for (int i = 0; i < mapHeader.c; ++i)
        {
          String key; 
          String value; 
          key = iprot.w();
          value = iprot.w();
          struct.properties.put(key, value);
        }
      }
      struct.setProperties(true);
    }
    if (incoming.get(1)) {
      {
        l listHeader = new l((byte) 11, iprot.t());
        struct.propertiesRemoved = new ArrayList<String>(listHeader.b);
        for (int i = 0; i < listHeader.b; ++i)
        {
          String element; 
          element = iprot.w();
          struct.propertiesRemoved.add(element);
        }
      }
      struct.setPropertiesRemoved(true);
    }
  }
}
