// Stand-in: the renamed Apache Thrift TBinaryProtocol, handed on to org.apache.thrift.protocol.
package lsdkb.lsdka.lsdka.lsdkb;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TTransport;

public class b extends n {
    public b(TTransport transport) {
        super(new TBinaryProtocol(transport));
    }
}
