/*
 * Writes a FollowsRequest without headers: the element count as a 32-bit integer, then each Follow
 * through its own b. Reading mirrors this, taking the count and then that many Follow structs, so
 * both sides must keep the same order.
 */
package com.calroto.transport.thrift.identity;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class FollowsRequestTupleScheme extends d<FollowsRequest> {
    FollowsRequestTupleScheme() {
    }

    @Override
    public void a(TProtocol prot, FollowsRequest struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // The list is required, so it is written without a presence bit; a list of two follows
        // starts with the integer 2.
        oprot.writeI32(struct.follows.size());
        for (Follow follow : struct.follows) {
            follow.b(oprot);
        }
    }

    @Override
    public void b(TProtocol prot, FollowsRequest struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // The TList only carries the count read from the stream; a negative count makes the
        // ArrayList constructor throw IllegalArgumentException.
        TList list = new TList((byte) 12, iprot.readI32());
        struct.follows = new ArrayList(list.size);
        for (int index = 0; index < list.size; index++) {
            Follow follow = new Follow();
            follow.a(iprot);
            struct.follows.add(follow);
        }
        // The list is already non-null here, so this call changes nothing.
        struct.setFollowsIsSet(true);
    }
}
