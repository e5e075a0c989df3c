package com.calroto.transport.thrift.scrlk.badging;

import java.util.HashSet;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;
import lsdkb.lsdka.lsdka.lsdkb.p;

/**
 * Field-by-field scheme for get_badge_counts_args. It reads fields in any order and writes only
 * the non-null ones.
 */
class BadgeCountsArgsStandardScheme extends c {

  @Override
  public void a(n oprot, lsdkb.lsdka.lsdka.c struct) throws g {
    write(oprot, (Badging$get_badge_counts_args) struct);
  }

  @Override
  public void b(n iprot, lsdkb.lsdka.lsdka.c struct) throws g {
    read(iprot, (Badging$get_badge_counts_args) struct);
  }

  public void read(n iprot, Badging$get_badge_counts_args struct) throws g {
    d schemeField;
    iprot.g();
    while (true)
    {
      schemeField = iprot.i();
      // field type 0 marks the end of the struct
      if (schemeField.b == 0) {
        break;
      }
      // Dispatch is on field id, so wire order does not matter. A repeated id overwrites the value
      // read earlier.
      switch (schemeField.c) {
        case 1: // REQUEST
          // A field whose wire type differs from the declared one is not stored and stays unset.
          if (schemeField.b == 12) {
            struct.request = new BadgeRequest();
            struct.request.a(iprot);
            struct.setRequestIsSet(true);
          } else {
            o.a(iprot, schemeField.b);
          }
          break;
        case 2: // MESSAGING_VERSIONS
          if (schemeField.b == 14) {
            {
              p setHeader = iprot.o();
              // Twice the announced count keeps the set under its 0.75 load factor while it fills;
              // 6 elements get capacity 12. A negative count makes the constructor throw
              // IllegalArgumentException. Repeated elements collapse, so the set may end smaller
              // than the count.
              struct.messaging_versions = new HashSet<Integer>(2*setHeader.b);
              for (int i = 0; i < setHeader.b; ++i)
              {
                int element = iprot.t();
                struct.messaging_versions.add(element);
              }
              iprot.p();
            }
            struct.setMessaging_versionsIsSet(true);
          } else {
            o.a(iprot, schemeField.b);
          }
          break;
        case 3: // BADGE_MODE
          if (schemeField.b == 8) {
            // If findByValue returns null for an unrecognised value, the field reads as unset
            // despite the call below.
            struct.badge_mode = BadgeMode.findByValue(iprot.t());
            struct.setBadge_modeIsSet(true);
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
    // Validation runs only after the whole struct has been consumed.
    struct.validate();
  }

  public void write(n oprot, Badging$get_badge_counts_args struct) throws g {
    // Validation comes before any output, so a failing request writes nothing.
    struct.validate();

    oprot.a(Badging$get_badge_counts_args.STRUCT_DESC);
    if (struct.request != null) {
      oprot.a(Badging$get_badge_counts_args.REQUEST_FIELD_DESC);
      struct.request.b(oprot);
      oprot.b();
    }
    if (struct.messaging_versions != null) {
      oprot.a(Badging$get_badge_counts_args.MESSAGING_VERSIONS_FIELD_DESC);
      {
        oprot.a(new p((byte) 8, struct.messaging_versions.size()));
        for (Integer element : struct.messaging_versions)
        {
          oprot.a(element.intValue());
        }
        oprot.f();
      }
      oprot.b();
    }
    if (struct.badge_mode != null) {
      oprot.a(Badging$get_badge_counts_args.BADGE_MODE_FIELD_DESC);
      oprot.a(struct.badge_mode.getValue());
      oprot.b();
    }
    oprot.c();
    oprot.a();
  }

}
