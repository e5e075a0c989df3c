// Stand-in: the renamed Apache Thrift TProtocolUtil: a = skip, handed on to org.apache.thrift.protocol.
package lsdkb.lsdka.lsdka.lsdkb;

import lsdkb.lsdka.lsdka.g;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

public final class o {
    private o() {
    }

    public static void a(n prot, byte type) throws g {
        try { TProtocolUtil.skip(prot.z, type); } catch (TException e) { throw n.wrap(e); }
    }
}
