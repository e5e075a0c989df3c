package com.calroto.transport.thrift.scrlk.badging;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.m;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

/**
 * Field-by-field scheme for get_partial_sync_hints_result. success maps ByteBuffer keys to
 * PartialSyncHints, and ex is a BadgingException.
 */
class PartialSyncHintsResultStandardScheme extends c {

  @Override
  public void a(n oprot, lsdkb.lsdka.lsdka.c struct) throws g {
    write(oprot, (Badging$get_partial_sync_hints_result) struct);
  }

  @Override
  public void b(n iprot, lsdkb.lsdka.lsdka.c struct) throws g {
    read(iprot, (Badging$get_partial_sync_hints_result) struct);
  }

  public void read(n iprot, Badging$get_partial_sync_hints_result struct) throws g {
    d schemeField;
    iprot.g();
    while (true)
    {
      schemeField = iprot.i();
      // field type 0 marks the end of the struct
      if (schemeField.b == 0) {
        break;
      }
      switch (schemeField.c) {
        case 0: // SUCCESS
          if (schemeField.b == 13) {
            {
              m mapHeader = iprot.k();
              // Twice the entry count avoids rehashing while the map fills. A repeated key keeps
              // the last value read.
              struct.success = new HashMap<ByteBuffer,PartialSyncHints>(2*mapHeader.c);
              for (int i = 0; i < mapHeader.c; ++i)
              {
                // ByteBuffer keys hash on their remaining bytes, so a key's position must not move
                // while it is in the map.
                ByteBuffer key = iprot.x();
                // Each value is a fresh struct, filled in place before it is stored.
                PartialSyncHints value = new PartialSyncHints();
                value.a(iprot);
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

  public void write(n oprot, Badging$get_partial_sync_hints_result struct) throws g {
    // Validation runs before any output.
    struct.validate();

    oprot.a(Badging$get_partial_sync_hints_result.STRUCT_DESC);
    if (struct.success != null) {
      oprot.a(Badging$get_partial_sync_hints_result.SUCCESS_FIELD_DESC);
      {
        oprot.a(new m((byte) 11, (byte) 12, struct.success.size()));
        for (Map.Entry<ByteBuffer, PartialSyncHints> entry : struct.success.entrySet())
        {
          oprot.a(entry.getKey());
          entry.getValue().b(oprot);
        }
        oprot.d();
      }
      oprot.b();
    }
    if (struct.ex != null) {
      oprot.a(Badging$get_partial_sync_hints_result.EX_FIELD_DESC);
      struct.ex.b(oprot);
      oprot.b();
    }
    oprot.c();
    oprot.a();
  }

}
