/*
 * Returns a fresh LayerPatches$TupleScheme from each call, with b() passing it on under the
 * generic return type.
 */
package com.calroto.transport.thrift.sync;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class LayerPatches$TupleSchemeFactory implements b {
    LayerPatches$TupleSchemeFactory() {
    }

    public LayerPatches$TupleScheme getScheme() {
        return new LayerPatches$TupleScheme();
    }

    @Override // lsdkb.lsdka.lsdka.a.b
    public a_2 b() {
        return getScheme();
    }
}
