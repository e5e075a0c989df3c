// Stand-in: the renamed Apache Thrift IScheme: a = write, b = read.
package lsdkb.lsdka.lsdka.a;

import lsdkb.lsdka.lsdka.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.n;

public interface a_2<T extends c> {
    void a(n oprot, T struct) throws g;

    void b(n iprot, T struct) throws g;
}
