// Stand-in: the renamed Apache Thrift TField: a = name, b = type, c = id.
package lsdkb.lsdka.lsdka.lsdkb;

public class d {
    public final String a;
    public final byte b;
    public final short c;

    public d(String name, byte type, short id) {
        this.a = name;
        this.b = type;
        this.c = id;
    }
}
