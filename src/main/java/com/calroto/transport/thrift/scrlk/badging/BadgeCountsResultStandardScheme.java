package com.calroto.transport.thrift.scrlk.badging;

import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.m;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

/**
 * Field-by-field scheme for get_badge_counts_result. Both success and ex are read or written when
 * present.
 */
class BadgeCountsResultStandardScheme extends c {

  @Override
  public void a(n oprot, lsdkb.lsdka.lsdka.c struct) throws g {
    write(oprot, (Badging$get_badge_counts_result) struct);
  }

  @Override
  public void b(n iprot, lsdkb.lsdka.lsdka.c struct) throws g {
    read(iprot, (Badging$get_badge_counts_result) struct);
  }

  public void read(n iprot, Badging$get_badge_counts_result struct) throws g {
    d schemeField;
    iprot.g();
    while (true)
    {
      schemeField = iprot.i();
      // field type 0 marks the end of the struct
      if (schemeField.b == 0) {
        break;
      }
      // Dispatch is on field id, so order is free. A mismatched wire type leaves that field unset.
      switch (schemeField.c) {
        case 0: // SUCCESS
          if (schemeField.b == 13) {
            {
              m mapHeader = iprot.k();
              // Twice the entry count keeps the map under its 0.75 load factor while it fills. A
              // repeated key keeps the last value read, so the size may fall below the count.
              struct.success = new HashMap<Integer,Integer>(2*mapHeader.c);
              for (int i = 0; i < mapHeader.c; ++i)
              {
                int key = iprot.t();
                int value = iprot.t();
                struct.success.put(key, value);
              }
              iprot.l();
            }
            struct.setSuccessIsSet(true);
          } else {
            o.a(iprot, schemeField.b);
          }
          break;
        case 1: // EX
          if (schemeField.b == 12) {
            struct.ex = new BadgingException();
            struct.ex.a(iprot);
            struct.setExIsSet(true);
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
    struct.validate();
  }

  public void write(n oprot, Badging$get_badge_counts_result struct) throws g {
    // Validation runs before any output is produced.
    struct.validate();

    oprot.a(Badging$get_badge_counts_result.STRUCT_DESC);
    if (struct.success != null) {
      oprot.a(Badging$get_badge_counts_result.SUCCESS_FIELD_DESC);
      {
        oprot.a(new m((byte) 8, (byte) 8, struct.success.size()));
        for (Map.Entry<Integer, Integer> entry : struct.success.entrySet())
        {
          oprot.a(entry.getKey().intValue());
          oprot.a(entry.getValue().intValue());
        }
        oprot.d();
      }
      oprot.b();
    }
    if (struct.ex != null) {
      oprot.a(Badging$get_badge_counts_result.EX_FIELD_DESC);
      struct.ex.b(oprot);
      oprot.b();
    }
    oprot.c();
    oprot.a();
  }

}
