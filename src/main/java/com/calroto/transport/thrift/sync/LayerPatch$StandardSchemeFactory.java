/*
 * Hands out a new LayerPatch$StandardScheme on each call, and b() passes that scheme on under the
 * generic return type.
 */
package com.calroto.transport.thrift.sync;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class LayerPatch$StandardSchemeFactory implements b {
    LayerPatch$StandardSchemeFactory() {
    }

    public LayerPatch$StandardScheme getScheme() {
        return new LayerPatch$StandardScheme();
    }

    @Override // lsdkb.lsdka.lsdka.a.b
    public a_2 b() {
        return getScheme();
    }
}
