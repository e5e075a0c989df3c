// Stand-in: the renamed Apache Thrift TStruct: a = name.
package lsdkb.lsdka.lsdka.lsdkb;

public final class q {
    public final String a;

    public q(String name) {
        this.a = name;
    }
}
