package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

class BadgingException$StandardScheme extends c {
    // Scheme entry point for writing
    @Override
    public void a(n oprot, lsdkb.lsdka.lsdka.c struct) throws g {
        write(oprot, (BadgingException) struct);
    }

    // Scheme entry point for reading
    @Override
    public void b(n iprot, lsdkb.lsdka.lsdka.c struct) throws g {
        read(iprot, (BadgingException) struct);
    }

    public void read(n iprot, BadgingException struct) throws g {
        iprot.g();

        while(true) {
            // A field header with type 0 ends the struct. validate() runs only after that.
            d schemeField = iprot.i();
            if (schemeField.b == 0) {
                iprot.h();
                struct.validate();
                return;
            }

            switch(schemeField.c) {
                case 1:
                    // A matching id with the wrong type falls through to o.a, as an unknown id
                    // does, and leaves the field unassigned.
                    if (schemeField.b == 8) {
                        struct.code = ErrorCode.findByValue(iprot.t());
                        struct.setCodeIsSet(true);
                        break;
                    }
                    o.a(iprot, schemeField.b);
                    break;
                case 2:
                    if (schemeField.b == 11) {
                        struct.message = iprot.w();
                        struct.setMessageIsSet(true);
                        break;
                    }

                    o.a(iprot, schemeField.b);
                    break;
                default:
                    o.a(iprot, schemeField.b);
            }

            // Runs after every field, including skipped ones.
            iprot.j();
        }
    }

    public void write(n oprot, BadgingException struct) throws g {
        struct.validate();
        oprot.a(BadgingException.STRUCT_DESC);
        // Null fields are left out entirely, so a reader sees them as unset. Fields go out in
        // ascending id order.
        if (struct.code != null) {
            oprot.a(BadgingException.CODE_FIELD_DESC);
            oprot.a(struct.code.getValue());
            oprot.b();
        }

        if (struct.message != null && struct.isSetMessage()) {
            oprot.a(BadgingException.MESSAGE_FIELD_DESC);
            oprot.a(struct.message);
            oprot.b();
        }

        oprot.c();
        oprot.a();
    }
}
