package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

/**
 * Field-by-field scheme for get_partial_sync_hints_args, whose only field is request.
 */
class PartialSyncHintsArgsStandardScheme extends c {

  @Override
  public void a(n oprot, lsdkb.lsdka.lsdka.c struct) throws g {
    write(oprot, (Badging$get_partial_sync_hints_args) struct);
  }

  @Override
  public void b(n iprot, lsdkb.lsdka.lsdka.c struct) throws g {
    read(iprot, (Badging$get_partial_sync_hints_args) struct);
  }

  public void read(n iprot, Badging$get_partial_sync_hints_args struct) throws g {
    d schemeField;
    iprot.g();
    while (true)
    {
      schemeField = iprot.i();
      // field type 0 marks the end of the struct
      if (schemeField.b == 0) {
        break;
      }
      // Unknown ids and a mismatched wire type leave request unset. A repeated id 1 keeps the last
      // value read.
      switch (schemeField.c) {
        case 1: // REQUEST
          if (schemeField.b == 12) {
            struct.request = new PartialSyncHintsRequest();
            struct.request.a(iprot);
            struct.setRequestIsSet(true);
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

  public void write(n oprot, Badging$get_partial_sync_hints_args struct) throws g {
    // Validation comes before output, so an invalid request writes nothing.
    struct.validate();

    oprot.a(Badging$get_partial_sync_hints_args.STRUCT_DESC);
    if (struct.request != null) {
      oprot.a(Badging$get_partial_sync_hints_args.REQUEST_FIELD_DESC);
      struct.request.b(oprot);
      oprot.b();
    }
    oprot.c();
    oprot.a();
  }

}
