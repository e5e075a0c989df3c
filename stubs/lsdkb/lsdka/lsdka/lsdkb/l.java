// Stand-in: the renamed Apache Thrift TList: a = element type, b = size.
package lsdkb.lsdka.lsdka.lsdkb;

public final class l {
    public final byte a;
    public final int b;

    public l(byte elemType, int size) {
        this.a = elemType;
        this.b = size;
    }
}
