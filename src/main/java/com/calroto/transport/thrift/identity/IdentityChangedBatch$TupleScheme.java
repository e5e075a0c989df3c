package com.calroto.transport.thrift.identity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.BitSet;

/**
 * Compact encoding with no field headers. The three required fields are written bare in id order,
 * followed by a one-bit set for followers_v2. Reader and writer must keep exactly this order.
 */
class IdentityChangedBatch$TupleScheme extends lsdkb.lsdka.lsdka.a.d<IdentityChangedBatch>
{
  @Override
  public void a(lsdkb.lsdka.lsdka.lsdkb.n prot, IdentityChangedBatch struct)
    throws lsdkb.lsdka.lsdka.g
  {
    lsdkb.lsdka.lsdka.lsdkb.r oprot = (lsdkb.lsdka.lsdka.lsdkb.r)prot;
    // This scheme never calls validate, so a null followers or patch throws a NullPointerException
    // here.
    oprot.a(struct.appId);
    oprot.a(struct.followers.size());
    for (ByteBuffer buffer : struct.followers)
    {
      oprot.a(buffer);
    }
    struct.patch.b(oprot);
    BitSet optionals = new BitSet();
    if (struct.isSetFollowersV2()) {
      optionals.set(0);
    }
    // Bit 0 marks followers_v2 as present. The width 1 must match iprot.b(1) on the reading side.
    oprot.a(optionals, 1);
    if (struct.isSetFollowersV2()) {
      oprot.a(struct.followersV2.size());
      for (Follower follower : struct.followersV2)
      {
        follower.b(oprot);
      }
    }
  }

  @Override
  public void b(lsdkb.lsdka.lsdka.lsdkb.n prot, IdentityChangedBatch struct) throws lsdkb.lsdka.lsdka.g {
    lsdkb.lsdka.lsdka.lsdkb.r iprot = (lsdkb.lsdka.lsdka.lsdkb.r)prot;
    struct.appId = iprot.x();
    struct.setAppIdIsSet(true);
    // Counts arrive with no element type on the wire, so the element type is supplied here.
    lsdkb.lsdka.lsdka.lsdkb.l list = new lsdkb.lsdka.lsdka.lsdkb.l((byte)11, iprot.t());
    struct.followers = new ArrayList(list.b);
    for (int i = 0; i < list.b; i++)
    {
      ByteBuffer buffer = iprot.x();
      struct.followers.add(buffer);
    }
    struct.setFollowersIsSet(true);
    struct.patch = new IdentityPatch();
    struct.patch.a(iprot);
    struct.setPatchIsSet(true);
    // When bit 0 is clear, followersV2 is left untouched.
    BitSet incoming = iprot.b(1);
    if (incoming.get(0)) {
      lsdkb.lsdka.lsdka.lsdkb.l followerList = new lsdkb.lsdka.lsdka.lsdkb.l((byte)12, iprot.t());
      struct.followersV2 = new ArrayList(followerList.b);
      for (int i = 0; i < followerList.b; i++)
      {
        Follower follower = new Follower();
        follower.a(iprot);
        struct.followersV2.add(follower);
      }
      struct.setFollowersV2IsSet(true);
    }
  }
}
