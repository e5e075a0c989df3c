// Stand-in: the renamed Apache Thrift SchemeFactory: b = getScheme.
package lsdkb.lsdka.lsdka.a;

@SuppressWarnings("rawtypes")
public interface b {
    a_2 b();
}
