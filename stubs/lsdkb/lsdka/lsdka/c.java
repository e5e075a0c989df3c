// Stand-in: the renamed Apache Thrift TBase, reduced to what the structs implement: a = read, b = write.
package lsdkb.lsdka.lsdka;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

public interface c {
    void a(TProtocol iprot) throws TException;

    void b(TProtocol oprot) throws TException;
}
