// Stand-in: the renamed Apache Thrift TMap: a = key type, b = value type, c = size.
package lsdkb.lsdka.lsdka.lsdkb;

public final class m {
    public final byte a;
    public final byte b;
    public final int c;

    public m(byte keyType, byte valueType, int size) {
        this.a = keyType;
        this.b = valueType;
        this.c = size;
    }
}
