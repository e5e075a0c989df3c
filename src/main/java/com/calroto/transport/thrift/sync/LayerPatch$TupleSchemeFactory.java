/*
 * Returns a fresh LayerPatch$TupleScheme from each call, with b() passing it on under the generic
 * return type.
 */
package com.calroto.transport.thrift.sync;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class LayerPatch$TupleSchemeFactory implements b {
    LayerPatch$TupleSchemeFactory() {
    }

    public LayerPatch$TupleScheme getScheme() {
        return new LayerPatch$TupleScheme();
    }

    @Override // lsdkb.lsdka.lsdka.a.b
    public a_2 b() {
        return getScheme();
    }
}
