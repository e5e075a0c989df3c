// Stand-in: the renamed Apache Thrift TCompactProtocol, handed on to org.apache.thrift.protocol.
package lsdkb.lsdka.lsdka.lsdkb;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TTransport;

public class c extends n {
    public c(TTransport transport) {
        super(new TCompactProtocol(transport));
    }
}
