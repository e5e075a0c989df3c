package com.calroto.transport.thrift.identity;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.l;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.r;

class UserAddFollowRequestTupleScheme extends d<UserAddFollowRequest> {

  @Override
  public void a(n prot, UserAddFollowRequest struct) throws g {
    // There are no presence bits, because follows is required and its count is written directly.
    // This write does not call validate, so null follows throws NullPointerException at size().
    r oprot = (r) prot;
    {
      oprot.a(struct.follows.size());
      for (String element : struct.follows)
      {
        oprot.a(element);
      }
    }
  }

  @Override
  public void b(n prot, UserAddFollowRequest struct) throws g {
    r iprot = (r) prot;
    {
      // The count is read first with no presence bits. follows always ends up set, and no validate
      // call follows.
      l listHeader = new l((byte) 11, iprot.t());
      struct.follows = new ArrayList<String>(listHeader.b);
      for (int i = 0; i < listHeader.b; ++i)
      {
        String element; 
        element = iprot.w();
        struct.follows.add(element);
      }
    }
    struct.setFollows(true);
  }
}
