package com.calroto.transport.thrift.identity;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

class FollowerStandardScheme extends c {
    FollowerStandardScheme() {
    }

    @Override
    public void b(n iprot, lsdkb.lsdka.lsdka.c struct) throws g {
        readStruct(iprot, (Follower) struct);
    }

    @Override
    public void a(n oprot, lsdkb.lsdka.lsdka.c struct) throws g {
        writeStruct(oprot, (Follower) struct);
    }

    /**
     * Fields may arrive in any order. Each field id is matched by the switch.
     */
    public void readStruct(n iprot, Follower struct) throws g {
        iprot.g();
        while (true) {
            d field = iprot.i();
            // A field of type 0 marks the end of the struct.
            if (field.b == (byte) 0) {
                iprot.h();
                // Validation runs only after the end marker. A missing user_id therefore fails
                // only after the whole struct has been consumed.
                struct.validate();
                return;
            }
            switch (field.c) {
                case 1:
                    // A known id with an unexpected type is skipped rather than rejected.
                    if (field.b != (byte) 11) {
                        o.a(iprot, field.b);
                        break;
                    }
                    struct.userId = iprot.x();
                    struct.setUserIdIsSet(true);
                    break;
                case 2:
                    if (field.b != (byte) 11) {
                        o.a(iprot, field.b);
                        break;
                    }
                    struct.providerUserId = iprot.w();
                    struct.setProviderUserIdIsSet(true);
                    break;
                // Unknown field ids are skipped, so extra fields from newer writers do not break
                // reading.
                default:
                    o.a(iprot, field.b);
                    break;
            }
            iprot.j();
        }
    }

    public void writeStruct(n oprot, Follower struct) throws g {
        // Validation happens before the first write, so a missing user_id leaves nothing partial
        // on the output.
        struct.validate();
        oprot.a(Follower.STRUCT_DESC);
        if (struct.userId != null) {
            oprot.a(Follower.USER_ID_FIELD_DESC);
            oprot.a(struct.userId);
            oprot.b();
        }
        // An unset provider_user_id is omitted entirely rather than written as empty.
        if (struct.providerUserId != null && struct.hasProviderUserId()) {
            oprot.a(Follower.PROVIDER_USER_ID_FIELD_DESC);
            oprot.a(struct.providerUserId);
            oprot.b();
        }
        oprot.c();
        oprot.a();
    }
}
