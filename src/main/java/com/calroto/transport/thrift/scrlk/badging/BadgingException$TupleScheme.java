package com.calroto.transport.thrift.scrlk.badging;

import java.util.BitSet;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * The reader and writer must agree on bit positions (0 = code, 1 = message), the width of 2 and
 * the value order. Example: with only the message set, bit 1 is written, then just the string.
 */
class BadgingException$TupleScheme extends d<BadgingException> {
    @Override
    public void a(n prot, BadgingException struct) throws g {
        // Throws ClassCastException if the protocol is not an r.
        r oprot = (r)prot;
        BitSet optionals = new BitSet();
        if (struct.isSetCode()) {
            optionals.set(0);
        }

        if (struct.isSetMessage()) {
            optionals.set(1);
        }

        oprot.a(optionals, 2);
        if (struct.isSetCode()) {
            oprot.a(struct.code.getValue());
        }

        if (struct.isSetMessage()) {
            oprot.a(struct.message);
        }

    }

    @Override
    public void b(n prot, BadgingException struct) throws g {
        r iprot = (r)prot;
        // Adding a field means widening this and the writer's width together.
        BitSet incoming = iprot.b(2);
        if (incoming.get(0)) {
            struct.code = ErrorCode.findByValue(iprot.t());
            struct.setCodeIsSet(true);
        }

        if (incoming.get(1)) {
            struct.message = iprot.w();
            struct.setMessageIsSet(true);
        }

    }
}
