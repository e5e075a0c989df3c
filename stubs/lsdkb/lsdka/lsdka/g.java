// Stand-in: the renamed Apache Thrift TException, handed on to org.apache.thrift (libthrift 0.9.3).
package lsdkb.lsdka.lsdka;

import org.apache.thrift.TException;

public class g extends TException {
    public g() {
    }

    public g(String message) {
        super(message);
    }

    public g(Throwable cause) {
        super(cause);
    }

    public g(String message, Throwable cause) {
        super(message, cause);
    }
}
