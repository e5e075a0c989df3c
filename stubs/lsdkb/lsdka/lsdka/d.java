// Stand-in: the renamed Apache Thrift TBaseHelper; each a(...) hands on to org.apache.thrift.TBaseHelper.
package lsdkb.lsdka.lsdka;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TBaseHelper;

@SuppressWarnings("rawtypes")
public final class d {
    private d() {
    }

    public static int a(boolean x, boolean y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(byte x, byte y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(short x, short y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(int x, int y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(long x, long y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(double x, double y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(String x, String y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(byte[] x, byte[] y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(Comparable x, Comparable y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(List x, List y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(Set x, Set y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static int a(Map x, Map y) {
        return TBaseHelper.compareTo(x, y);
    }

    public static void a(ByteBuffer bb, StringBuilder sb) {
        TBaseHelper.toString(bb, sb);
    }
}
