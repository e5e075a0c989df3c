// Stand-in: the renamed Apache Thrift StandardScheme (fields with headers), the base of the structs' standard
// schemes; they are looked up by TProtocol.getScheme(), org.apache.thrift.scheme.StandardScheme.
package lsdkb.lsdka.lsdka.a;

public abstract class c implements a_2<lsdkb.lsdka.lsdka.c> {
}
