package com.calroto.transport.thrift.identity;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.l;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

class UserAddFollowRequestStandardScheme extends c {

  @Override
  public void a(n oprot, lsdkb.lsdka.lsdka.c struct) throws g {
    write(oprot, (UserAddFollowRequest)struct);
  }

  @Override
  public void b(n iprot, lsdkb.lsdka.lsdka.c struct) throws g {
    read(iprot, (UserAddFollowRequest)struct);
  }

  public void read(n iprot, UserAddFollowRequest struct) throws g {
    d schemeField;
    // Unknown ids, and id 1 with an unexpected type code, go to o.a and leave follows unassigned.
    // validate then throws.
    iprot.g();
    while (true) {
      schemeField = iprot.i();
      // field type 0 marks the end of the struct
      if (schemeField.b == 0) {
        break;
      }
      switch (schemeField.c) {
        case 1: // FOLLOWS
          if (schemeField.b == 15) {
            {
              l listHeader = iprot.m();
              // A negative count makes the ArrayList constructor throw IllegalArgumentException.
              struct.follows = new ArrayList<String>(listHeader.b);
              for (int i = 0; i < listHeader.b; ++i)
              {
                String element; 
                element = iprot.w();
                struct.follows.add(element);
              }
              iprot.n();
            }
            struct.setFollows(true);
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

    // The required-field check runs only after the whole struct is consumed.
    struct.validate();
  }

  public void write(n oprot, UserAddFollowRequest struct) throws g {
    struct.validate();

    oprot.a(UserAddFollowRequest.STRUCT_DESC);
    // validate above already threw on null, so this branch always runs.
    if (struct.follows != null) {
      oprot.a(UserAddFollowRequest.FOLLOWS_FIELD_DESC);
      {
        oprot.a(new l((byte) 11, struct.follows.size()));
        for (String element : struct.follows)
        {
          oprot.a(element);
        }
        oprot.e();
      }
      oprot.b();
    }
    oprot.c();
    oprot.a();
  }

}
