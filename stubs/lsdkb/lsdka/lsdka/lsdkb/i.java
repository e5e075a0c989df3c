// Stand-in: the renamed Apache Thrift TProtocolException.
package lsdkb.lsdka.lsdka.lsdkb;

import lsdkb.lsdka.lsdka.g;

public class i extends g {
    public i(String message) {
        super(message);
    }
}
