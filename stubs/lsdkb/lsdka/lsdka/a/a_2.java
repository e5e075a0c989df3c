// Stand-in: the renamed Apache Thrift IScheme: a = write, b = read.
package lsdkb.lsdka.lsdka.a;

import lsdkb.lsdka.lsdka.c;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

public interface a_2<T extends c> {
    void a(TProtocol oprot, T struct) throws TException;

    void b(TProtocol iprot, T struct) throws TException;
}
