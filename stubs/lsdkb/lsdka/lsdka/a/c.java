// Stand-in: the renamed Apache Thrift StandardScheme (fields with headers); a struct's prot.B() names this class.
package lsdkb.lsdka.lsdka.a;

public abstract class c implements a_2<lsdkb.lsdka.lsdka.c> {
}
