// Stand-in: the renamed Apache Thrift TTupleProtocol, handed on to org.apache.thrift.protocol; its structs
// take their tuple scheme.
package lsdkb.lsdka.lsdka.lsdkb;

import java.util.BitSet;

import lsdkb.lsdka.lsdka.g;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TTransport;

public class r extends n {
    public r(TTransport transport) {
        super(new TTupleProtocol(transport));
    }

    @Override
    public Class<? extends lsdkb.lsdka.lsdka.a.a_2> B() {
        return lsdkb.lsdka.lsdka.a.d.class;
    }

    public void a(BitSet bits, int vectorWidth) throws g {
        try { ((TTupleProtocol) z).writeBitSet(bits, vectorWidth); } catch (TException e) { throw wrap(e); }
    }

    public BitSet b(int vectorWidth) throws g {
        try { return ((TTupleProtocol) z).readBitSet(vectorWidth); } catch (TException e) { throw wrap(e); }
    }
}
