package com.calroto.transport.thrift.sync;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.l;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

class LayerPatch$StandardScheme extends c {
    @Override
    public void a(n prot, lsdkb.lsdka.lsdka.c struct) throws g {
        write(prot, (LayerPatch) struct);
    }

    @Override
    public void b(n prot, lsdkb.lsdka.lsdka.c struct) throws g {
        read(prot, (LayerPatch) struct);
    }

    /**
     * Fields may arrive in any order. A field with an unknown id or an unexpected wire type is
     * skipped, and a repeated id overwrites the earlier value. Required fields are checked only
     * after the end marker, so a missing one fails after the whole struct has been consumed.
     */
    public void read(n iprot, LayerPatch struct) throws g {
        iprot.g();
        while (true) {
            d schemeField = iprot.i();
            // a field of type 0 marks the end of the struct
            if (schemeField.b != 0) {
                switch (schemeField.c) {
                    case 1:
                        if (schemeField.b != 8) {
                            o.a(iprot, schemeField.b);
                            break;
                        } else {
                            struct.operation = LayerPatchOperation.findByValue(iprot.t());
                            struct.setOperationIsSet(true);
                            break;
                        }
                    case 2:
                        if (schemeField.b != 11) {
                            o.a(iprot, schemeField.b);
                            break;
                        } else {
                            struct.property = iprot.w();
                            struct.setPropertyIsSet(true);
                            break;
                        }
                    case 3:
                        if (schemeField.b != 15) {
                            o.a(iprot, schemeField.b);
                            break;
                        } else {
                            l list = iprot.m();
                            // Capacity comes straight from the count header, and a negative count
                            // makes ArrayList throw IllegalArgumentException.
                            struct.values = new ArrayList(list.b);
                            for (int i = 0; i < list.b; i++) {
                                struct.values.add(iprot.w());
                            }
                            iprot.n();
                            struct.setValuesIsSet(true);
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

    public void write(n oprot, LayerPatch struct) throws g {
        // Validating first means nothing at all is written for a struct missing operation or
        // property.
        struct.validate();
        oprot.a(LayerPatch.STRUCT_DESC);
        if (struct.operation != null) {
            oprot.a(LayerPatch.OPERATION_FIELD_DESC);
            oprot.a(struct.operation.getValue());
            oprot.b();
        }
        if (struct.property != null) {
            oprot.a(LayerPatch.PROPERTY_FIELD_DESC);
            oprot.a(struct.property);
            oprot.b();
        }
        if (struct.values != null && struct.isSetValues()) {
            oprot.a(LayerPatch.VALUES_FIELD_DESC);
            // The list header holds element type 11 (string) and the element count, followed by
            // exactly that many strings.
            oprot.a(new l((byte) 11, struct.values.size()));
            for (String value : struct.values) {
                oprot.a(value);
            }
            oprot.e();
            oprot.b();
        }
        oprot.c();
        oprot.a();
    }
}
