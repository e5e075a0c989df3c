// Stand-in: the renamed Apache Thrift TIOStreamTransport, handed on to org.apache.thrift.transport.
package lsdkb.lsdka.lsdka.lsdkd;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.thrift.transport.TIOStreamTransport;

public class a_2 extends TIOStreamTransport {
    public a_2(InputStream in) {
        super(in);
    }

    public a_2(OutputStream out) {
        super(out);
    }
}
