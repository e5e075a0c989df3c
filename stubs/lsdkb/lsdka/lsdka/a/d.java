// Stand-in: the renamed Apache Thrift TupleScheme (dense layout), the base of the structs' tuple schemes; they
// are looked up by TTupleProtocol.getScheme(), org.apache.thrift.scheme.TupleScheme.
package lsdkb.lsdka.lsdka.a;

public abstract class d<T extends lsdkb.lsdka.lsdka.c> implements a_2<T> {
}
