/*
 * Writes a Follower compactly without field headers: the user id, then a one-bit set telling
 * whether the provider id follows, then the provider id if it is present. Reader and writer must
 * keep exactly this order, since nothing in the stream names the fields.
 */
package com.calroto.transport.thrift.identity;

import java.util.BitSet;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class FollowerTupleScheme extends d<Follower> {
    FollowerTupleScheme() {
    }

    @Override
    public void a(TProtocol prot, Follower struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Written unconditionally and with no presence bit, because the field is required.
        oprot.writeBinary(struct.userId);
        // One bit per optional field tells the reader which values follow.
        BitSet optionals = new BitSet();
        if (struct.hasProviderUserId()) {
            optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.hasProviderUserId()) {
            oprot.writeString(struct.providerUserId);
        }
    }

    @Override
    public void b(TProtocol prot, Follower struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        struct.userId = iprot.readBinary();
        struct.setUserIdIsSet(true);
        // Bit 0 set means a provider id follows; with the bit clear, only the user id was written
        // and providerUserId keeps its prior value.
        if (iprot.readBitSet(1).get(0)) {
            struct.providerUserId = iprot.readString();
            struct.setProviderUserIdIsSet(true);
        }
    }
}
