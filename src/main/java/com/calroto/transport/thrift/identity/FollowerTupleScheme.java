package com.calroto.transport.thrift.identity;

import java.util.BitSet;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.r;

class FollowerTupleScheme extends d<Follower> {
    FollowerTupleScheme() {
    }

    @Override
    public void a(n prot, Follower struct) throws g {
        r oprot = (r) prot;
        // user_id is written first with no presence bit because it is required. The reader relies
        // on this same order.
        oprot.a(struct.userId);
        // One bit per optional field tells the reader which values follow.
        BitSet optionals = new BitSet();
        if (struct.hasProviderUserId()) {
            optionals.set(0);
        }
        // Width 1 matches the single optional field. Adding another optional field needs a wider
        // bit set on both writer and reader.
        oprot.a(optionals, 1);
        if (struct.hasProviderUserId()) {
            oprot.a(struct.providerUserId);
        }
    }

    @Override
    public void b(n prot, Follower struct) throws g {
        r iprot = (r) prot;
        struct.userId = iprot.x();
        struct.setUserIdIsSet(true);
        // If bit 0 is set, provider_user_id follows user_id.
        if (iprot.b(1).get(0)) {
            struct.providerUserId = iprot.w();
            struct.setProviderUserIdIsSet(true);
        }
    }
}
