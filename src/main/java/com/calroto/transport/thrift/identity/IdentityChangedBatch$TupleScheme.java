/*
 * Writes (a) and reads (b) IdentityChangedBatch positionally over TTupleProtocol, with no field
 * ids or type tags. The three required fields come first in fixed order, followed by a one-bit set
 * that says whether followers_v2 follows. Because nothing is tagged, both methods must keep
 * exactly the same order and widths. No validate call is made, so required fields are not checked
 * for null here.
 */
package com.calroto.transport.thrift.identity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.BitSet;

class IdentityChangedBatch$TupleScheme extends lsdkb.lsdka.lsdka.a.d<IdentityChangedBatch>
{
  @Override
  public void a(org.apache.thrift.protocol.TProtocol prot, IdentityChangedBatch struct)
    throws org.apache.thrift.TException
  {
    // The cast throws ClassCastException unless the protocol is a TTupleProtocol.
    org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol)prot;
    oprot.writeBinary(struct.appId);
    // Only the bare count is written, with no element type header, so the reader must already know
    // the elements are binary.
    oprot.writeI32(struct.followers.size());
    for (ByteBuffer buffer : struct.followers)
    {
      oprot.writeBinary(buffer);
    }
    struct.patch.b(oprot);
    BitSet optionals = new BitSet();
    if (struct.isSetFollowersV2()) {
      optionals.set(0);
    }
    // Bit 0 marks followers_v2 as present. The width 1 must match iprot.readBitSet(1) on the reading side.
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetFollowersV2()) {
      oprot.writeI32(struct.followersV2.size());
      for (Follower follower : struct.followersV2)
      {
        follower.b(oprot);
      }
    }
  }

  @Override
  public void b(org.apache.thrift.protocol.TProtocol prot, IdentityChangedBatch struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol)prot;
    struct.appId = iprot.readBinary();
    struct.setAppIdIsSet(true);
    // The reader rebuilds the TList itself with type 11 because the stream carries only the count.
    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList((byte)11, iprot.readI32());
    struct.followers = new ArrayList(list.size);
    for (int i = 0; i < list.size; i++)
    {
      ByteBuffer buffer = iprot.readBinary();
      struct.followers.add(buffer);
    }
    struct.setFollowersIsSet(true);
    struct.patch = new IdentityPatch();
    struct.patch.a(iprot);
    struct.setPatchIsSet(true);
    BitSet incoming = iprot.readBitSet(1);
    // If bit 0 is clear, followersV2 is left untouched, which means null on a newly created
    // struct.
    if (incoming.get(0)) {
      org.apache.thrift.protocol.TList followerList = new org.apache.thrift.protocol.TList((byte)12, iprot.readI32());
      struct.followersV2 = new ArrayList(followerList.size);
      for (int i = 0; i < followerList.size; i++)
      {
        Follower follower = new Follower();
        follower.a(iprot);
        struct.followersV2.add(follower);
      }
      struct.setFollowersV2IsSet(true);
    }
  }
}
