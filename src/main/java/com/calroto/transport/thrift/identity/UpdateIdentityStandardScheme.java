package com.calroto.transport.thrift.identity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.l;
import lsdkb.lsdka.lsdka.lsdkb.m;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

class UpdateIdentityStandardScheme extends c {

  @Override
  public void a(n oprot, lsdkb.lsdka.lsdka.c struct) throws g {
    write(oprot, (UpdateIdentity)struct);
  }

  @Override
  public void b(n iprot, lsdkb.lsdka.lsdka.c struct) throws g {
    read(iprot, (UpdateIdentity)struct);
  }

  public void read(n iprot, UpdateIdentity struct) throws g {
    d schemeField;
    // Fields are taken in any order until the terminating type code. Unknown ids, and known ids
    // carrying an unexpected type code, go to o.a and leave the struct field unassigned.
    iprot.g();
    while (true) {
      schemeField = iprot.i();
      // field type 0 marks the end of the struct
      if (schemeField.b == 0) {
        break;
      }
      switch (schemeField.c) {
        case 1: // PROPERTIES
          if (schemeField.b == 13) {
            {
              m mapHeader = iprot.k();
              // Twice the entry count keeps the map under the default load factor: 3 entries give
              // capacity 6, so no rehash while filling. A negative count makes the constructor
              // throw IllegalArgumentException.
              struct.properties = new HashMap<String,String>(2*mapHeader.c);
              for (int i = 0; i < mapHeader.c; ++i)
              {
                String key; 
                String value; 
                key = iprot.w();
                value = iprot.w();
                // A repeated key keeps the last value read.
                struct.properties.put(key, value);
              }
              iprot.l();
            }
            struct.setProperties(true);
          } else { 
            o.a(iprot, schemeField.b);
          }
          break;
        case 2: // PROPERTIES_REMOVED
          if (schemeField.b == 15) {
            {
              l listHeader = iprot.m();
              struct.propertiesRemoved = new ArrayList<String>(listHeader.b);
              for (int i = 0; i < listHeader.b; ++i)
              {
                String element; 
                element = iprot.w();
                struct.propertiesRemoved.add(element);
              }
              iprot.n();
            }
            struct.setPropertiesRemoved(true);
          } else { 
            o.a(iprot, schemeField.b);
          }
          break;
        default:
          o.a(iprot, schemeField.b);
      }
      iprot.j();
    }
    iprot.h();

    // Runs only after every field is read. With no required fields, it never rejects the struct.
    struct.validate();
  }

  public void write(n oprot, UpdateIdentity struct) throws g {
    // Runs before anything reaches oprot, so a rejected struct writes nothing.
    struct.validate();

    oprot.a(UpdateIdentity.STRUCT_DESC);
    // A null field is left out entirely, while an empty one is written with a zero count.
    if (struct.properties != null) {
      if (struct.isSetProperties()) {
        oprot.a(UpdateIdentity.PROPERTIES_FIELD_DESC);
        {
          oprot.a(new m((byte) 11, (byte) 11, struct.properties.size()));
          for (Map.Entry<String, String> entry : struct.properties.entrySet())
          {
            oprot.a(entry.getKey());
            oprot.a(entry.getValue());
          }
          oprot.d();
        }
        oprot.b();
      }
    }
    if (struct.propertiesRemoved != null) {
      if (struct.isSetPropertiesRemoved()) {
        oprot.a(UpdateIdentity.PROPERTIES_REMOVED_FIELD_DESC);
        {
          oprot.a(new l((byte) 11, struct.propertiesRemoved.size()));
          for (String element : struct.propertiesRemoved)
          {
            oprot.a(element);
          }
          oprot.e();
        }
        oprot.b();
      }
    }
    oprot.c();
    oprot.a();
  }

}
