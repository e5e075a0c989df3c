/*
 * Supplies a new TupleScheme on each b() call, and BadgingException registers it for protocols
 * that report the tuple scheme.
 */
package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class BadgingException$TupleSchemeFactory implements b {
    public BadgingException$TupleScheme getTupleScheme() {
        return new BadgingException$TupleScheme();
    }

    @Override
    public a_2 b() {
        return this.getTupleScheme();
    }
}
