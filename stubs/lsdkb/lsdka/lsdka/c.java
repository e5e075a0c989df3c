// Stand-in: the renamed Apache Thrift TBase, reduced to what the structs implement: a = read, b = write.
package lsdkb.lsdka.lsdka;

import lsdkb.lsdka.lsdka.lsdkb.n;

public interface c {
    void a(n iprot) throws g;

    void b(n oprot) throws g;
}
