package com.calroto.transport.thrift.sync;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.l;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

class LayerPatches$StandardScheme extends c {
    @Override
    public void a(n prot, lsdkb.lsdka.lsdka.c struct) throws g {
        write(prot, (LayerPatches) struct);
    }

    @Override
    public void b(n prot, lsdkb.lsdka.lsdka.c struct) throws g {
        read(prot, (LayerPatches) struct);
    }

    /**
     * As in LayerPatch, unknown ids and wrong wire types are skipped, and patches must be present
     * once the end marker is reached.
     */
    public void read(n iprot, LayerPatches struct) throws g {
        iprot.g();
        while (true) {
            d schemeField = iprot.i();
            // a field of type 0 marks the end of the struct
            if (schemeField.b != 0) {
                switch (schemeField.c) {
                    case 1:
                        if (schemeField.b != 15) {
                            o.a(iprot, schemeField.b);
                            break;
                        } else {
                            l list = iprot.m();
                            // The count header sets the capacity, and a negative count makes
                            // ArrayList throw IllegalArgumentException.
                            struct.patches = new ArrayList(list.b);
                            for (int i = 0; i < list.b; i++) {
                                LayerPatch patch = new LayerPatch();
                                // Each element is read by LayerPatch itself, which picks its
                                // scheme from this same protocol.
                                patch.a(iprot);
                                struct.patches.add(patch);
                            }
                            iprot.n();
                            struct.setPatchesIsSet(true);
                            break;
                        }
                    default:
                        o.a(iprot, schemeField.b);
                        break;
                }
                iprot.j();
            } else {
                iprot.h();
                struct.validate();
                return;
            }
        }
    }

    public void write(n oprot, LayerPatches struct) throws g {
        struct.validate();
        oprot.a(LayerPatches.STRUCT_DESC);
        if (struct.patches != null) {
            oprot.a(LayerPatches.PATCHES_FIELD_DESC);
            // Element type 12 (struct). Each patch then writes itself through the same protocol,
            // with that protocol's scheme.
            oprot.a(new l((byte) 12, struct.patches.size()));
            for (LayerPatch patch : struct.patches) {
                patch.b(oprot);
            }
            oprot.e();
            oprot.b();
        }
        oprot.c();
        oprot.a();
    }
}
