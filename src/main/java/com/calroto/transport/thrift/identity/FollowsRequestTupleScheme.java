package com.calroto.transport.thrift.identity;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.l;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.r;

class FollowsRequestTupleScheme extends d<FollowsRequest> {
    FollowsRequestTupleScheme() {
    }

    @Override
    public void a(n prot, FollowsRequest struct) throws g {
        r oprot = (r) prot;
        // Only the count is written. There is no presence bit because follows is required, and no
        // element type is sent.
        oprot.a(struct.follows.size());
        for (Follow follow : struct.follows) {
            follow.b(oprot);
        }
    }

    @Override
    public void b(n prot, FollowsRequest struct) throws g {
        r iprot = (r) prot;
        // The element type is fixed at 12 because the writer sends only the count.
        l list = new l((byte) 12, iprot.t());
        struct.follows = new ArrayList(list.b);
        for (int index = 0; index < list.b; index++) {
            Follow follow = new Follow();
            follow.a(iprot);
            struct.follows.add(follow);
        }
        // Even a count of zero leaves follows set to an empty list.
        struct.setFollowsIsSet(true);
    }
}
