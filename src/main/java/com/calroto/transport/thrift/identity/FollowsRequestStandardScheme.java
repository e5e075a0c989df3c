package com.calroto.transport.thrift.identity;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.l;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

class FollowsRequestStandardScheme extends c {
    FollowsRequestStandardScheme() {
    }

    @Override
    public void b(n iprot, lsdkb.lsdka.lsdka.c struct) throws g {
        readStruct(iprot, (FollowsRequest) struct);
    }

    @Override
    public void a(n oprot, lsdkb.lsdka.lsdka.c struct) throws g {
        writeStruct(oprot, (FollowsRequest) struct);
    }

    /**
     * Fields may arrive in any order. Unknown ids and mismatched types are skipped, not rejected.
     */
    public void readStruct(n iprot, FollowsRequest struct) throws g {
        iprot.g();
        while (true) {
            d field = iprot.i();
            // A field of type 0 marks the end of the struct.
            if (field.b == (byte) 0) {
                iprot.h();
                // Validation runs only after the end marker, once the whole struct has been
                // consumed.
                struct.validate();
                return;
            }
            switch (field.c) {
                case 1:
                    if (field.b != (byte) 15) {
                        o.a(iprot, field.b);
                        break;
                    }
                    l list = iprot.m();
                    // Sized from the declared count. A count of zero yields an empty list, which
                    // still counts as set.
                    struct.follows = new ArrayList(list.b);
                    for (int index = 0; index < list.b; index++) {
                        Follow follow = new Follow();
                        // Each element reads itself from the same protocol, in list order.
                        follow.a(iprot);
                        struct.follows.add(follow);
                    }
                    iprot.n();
                    struct.setFollowsIsSet(true);
                    break;
                default:
                    o.a(iprot, field.b);
                    break;
            }
            iprot.j();
        }
    }

    public void writeStruct(n oprot, FollowsRequest struct) throws g {
        // Validation happens before the first write, so a null list leaves nothing partial on the
        // output.
        struct.validate();
        oprot.a(FollowsRequest.STRUCT_DESC);
        if (struct.follows != null) {
            oprot.a(FollowsRequest.FOLLOWS_FIELD_DESC);
            // The element type 12 in this header must match what readers assume. The count must
            // equal the number of elements written after it.
            oprot.a(new l((byte) 12, struct.follows.size()));
            for (Follow follow : struct.follows) {
                follow.b(oprot);
            }
            oprot.e();
            oprot.b();
        }
        oprot.c();
        oprot.a();
    }
}
