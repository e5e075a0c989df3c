package com.calroto.transport.thrift.sync;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.l;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * No presence bit is written, so patches must be non-null. The count is followed by each patch in
 * turn.
 */
class LayerPatches$TupleScheme extends d<LayerPatches> {
    @Override
    public void a(n prot, LayerPatches struct) throws g {
        r oprot = (r) prot;
        oprot.a(struct.patches.size());
        for (LayerPatch patch : struct.patches) {
            patch.b(oprot);
        }
    }

    @Override
    public void b(n prot, LayerPatches struct) throws g {
        r iprot = (r) prot;
        // The header is rebuilt with type 12 from the bare count. A count of 0 gives an empty list
        // that still counts as set.
        l list = new l((byte) 12, iprot.t());
        struct.patches = new ArrayList(list.b);
        for (int i = 0; i < list.b; i++) {
            LayerPatch patch = new LayerPatch();
            patch.a(iprot);
            struct.patches.add(patch);
        }
        struct.setPatchesIsSet(true);
    }
}
