// Stand-in: the renamed Apache Thrift TupleScheme (dense layout); a tuple protocol's B() names this class.
package lsdkb.lsdka.lsdka.a;

public abstract class d<T extends lsdkb.lsdka.lsdka.c> implements a_2<T> {
}
