// Stand-in: the renamed Apache Thrift TProtocol. Each member hands on to the wrapped org.apache.thrift
// protocol; B() names the scheme class the structs look their scheme up by.
package lsdkb.lsdka.lsdka.lsdkb;

import java.nio.ByteBuffer;

import lsdkb.lsdka.lsdka.g;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;

public abstract class n {
    protected final TProtocol z;

    protected n(TProtocol protocol) {
        this.z = protocol;
    }

    static g wrap(TException e) {
        if (e instanceof g) return (g) e;
        g out = e instanceof TProtocolException ? new i(e.getMessage()) : new g(e.getMessage());
        out.initCause(e);
        return out;
    }

    public Class<? extends lsdkb.lsdka.lsdka.a.a_2> B() {
        return lsdkb.lsdka.lsdka.a.c.class;
    }

    public void a(q struct) throws g {
        try { z.writeStructBegin(new TStruct(struct.a)); } catch (TException e) { throw wrap(e); }
    }

    public void a() throws g {
        try { z.writeStructEnd(); } catch (TException e) { throw wrap(e); }
    }

    public void a(d field) throws g {
        try { z.writeFieldBegin(new TField(field.a, field.b, field.c)); } catch (TException e) { throw wrap(e); }
    }

    public void b() throws g {
        try { z.writeFieldEnd(); } catch (TException e) { throw wrap(e); }
    }

    public void c() throws g {
        try { z.writeFieldStop(); } catch (TException e) { throw wrap(e); }
    }

    public void a(m map) throws g {
        try { z.writeMapBegin(new TMap(map.a, map.b, map.c)); } catch (TException e) { throw wrap(e); }
    }

    public void d() throws g {
        try { z.writeMapEnd(); } catch (TException e) { throw wrap(e); }
    }

    public void a(l list) throws g {
        try { z.writeListBegin(new TList(list.a, list.b)); } catch (TException e) { throw wrap(e); }
    }

    public void e() throws g {
        try { z.writeListEnd(); } catch (TException e) { throw wrap(e); }
    }

    public void a(p set) throws g {
        try { z.writeSetBegin(new TSet(set.a, set.b)); } catch (TException e) { throw wrap(e); }
    }

    public void f() throws g {
        try { z.writeSetEnd(); } catch (TException e) { throw wrap(e); }
    }

    public void a(boolean value) throws g {
        try { z.writeBool(value); } catch (TException e) { throw wrap(e); }
    }

    public void a(int value) throws g {
        try { z.writeI32(value); } catch (TException e) { throw wrap(e); }
    }

    public void a(long value) throws g {
        try { z.writeI64(value); } catch (TException e) { throw wrap(e); }
    }

    public void a(String value) throws g {
        try { z.writeString(value); } catch (TException e) { throw wrap(e); }
    }

    public void a(ByteBuffer value) throws g {
        try { z.writeBinary(value); } catch (TException e) { throw wrap(e); }
    }

    public q g() throws g {
        try { return new q(z.readStructBegin().name); } catch (TException e) { throw wrap(e); }
    }

    public void h() throws g {
        try { z.readStructEnd(); } catch (TException e) { throw wrap(e); }
    }

    public d i() throws g {
        try {
            TField f = z.readFieldBegin();
            return new d(f.name, f.type, f.id);
        } catch (TException e) { throw wrap(e); }
    }

    public void j() throws g {
        try { z.readFieldEnd(); } catch (TException e) { throw wrap(e); }
    }

    public m k() throws g {
        try {
            TMap map = z.readMapBegin();
            return new m(map.keyType, map.valueType, map.size);
        } catch (TException e) { throw wrap(e); }
    }

    public void l() throws g {
        try { z.readMapEnd(); } catch (TException e) { throw wrap(e); }
    }

    public l m() throws g {
        try {
            TList list = z.readListBegin();
            return new l(list.elemType, list.size);
        } catch (TException e) { throw wrap(e); }
    }

    public void n() throws g {
        try { z.readListEnd(); } catch (TException e) { throw wrap(e); }
    }

    public p o() throws g {
        try {
            TSet set = z.readSetBegin();
            return new p(set.elemType, set.size);
        } catch (TException e) { throw wrap(e); }
    }

    public void p() throws g {
        try { z.readSetEnd(); } catch (TException e) { throw wrap(e); }
    }

    public boolean q() throws g {
        try { return z.readBool(); } catch (TException e) { throw wrap(e); }
    }

    public int t() throws g {
        try { return z.readI32(); } catch (TException e) { throw wrap(e); }
    }

    public long u() throws g {
        try { return z.readI64(); } catch (TException e) { throw wrap(e); }
    }

    public String w() throws g {
        try { return z.readString(); } catch (TException e) { throw wrap(e); }
    }

    public ByteBuffer x() throws g {
        try { return z.readBinary(); } catch (TException e) { throw wrap(e); }
    }
}
