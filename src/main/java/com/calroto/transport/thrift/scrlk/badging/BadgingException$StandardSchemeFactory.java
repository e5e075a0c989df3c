/*
 * Supplies a new StandardScheme on each b() call, and BadgingException registers it for protocols
 * that report the standard scheme.
 */
package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class BadgingException$StandardSchemeFactory implements b {
    public BadgingException$StandardScheme getStandardScheme() {
        return new BadgingException$StandardScheme();
    }

    @Override
    public a_2 b() {
        return this.getStandardScheme();
    }
}
