/*
 * Hands out a new LayerPatches$StandardScheme on each call, and b() passes that scheme on under
 * the generic return type.
 */
package com.calroto.transport.thrift.sync;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class LayerPatches$StandardSchemeFactory implements b {
    LayerPatches$StandardSchemeFactory() {
    }

    public LayerPatches$StandardScheme getScheme() {
        return new LayerPatches$StandardScheme();
    }

    @Override // lsdkb.lsdka.lsdka.a.b
    public a_2 b() {
        return getScheme();
    }
}
