// Stand-in: the renamed Apache Thrift TSet: a = element type, b = size.
package lsdkb.lsdka.lsdka.lsdkb;

public final class p {
    public final byte a;
    public final int b;

    public p(byte elemType, int size) {
        this.a = elemType;
        this.b = size;
    }
}
