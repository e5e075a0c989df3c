package com.calroto.transport.thrift.identity;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Field-tagged encoding. Each field carries its id and type code, so fields may come in any order
 * and unknown ids are skipped.
 */
class IdentityChangedBatch$StandardScheme extends lsdkb.lsdka.lsdka.a.c
{
  @Override
  public void a(lsdkb.lsdka.lsdka.lsdkb.n prot, lsdkb.lsdka.lsdka.c struct) throws lsdkb.lsdka.lsdka.g {
    write(prot, (IdentityChangedBatch)struct);
  }

  @Override
  public void b(lsdkb.lsdka.lsdka.lsdkb.n prot, lsdkb.lsdka.lsdka.c struct) throws lsdkb.lsdka.lsdka.g {
    read(prot, (IdentityChangedBatch)struct);
  }

  public void read(lsdkb.lsdka.lsdka.lsdkb.n iprot, IdentityChangedBatch struct)
    throws lsdkb.lsdka.lsdka.g
  {
    iprot.g();
    while (true) {
      lsdkb.lsdka.lsdka.lsdkb.d schemeField = iprot.i();
      // A header with type code 0 ends the struct.
      if (schemeField.b == 0) {
        break;
      }
      switch (schemeField.c) {
      case 1:
        // A known id whose type code differs from the descriptor's is skipped rather than read.
        // The field then stays null, and validate rejects it if required.
        if (schemeField.b == 11) {
          struct.appId = iprot.x();
          struct.setAppIdIsSet(true);
        } else {
          lsdkb.lsdka.lsdka.lsdkb.o.a(iprot, schemeField.b); } break;
      case 2:
        if (schemeField.b == 15) {
          lsdkb.lsdka.lsdka.lsdkb.l list = iprot.m();
          // Presized to the declared count. A negative count makes the ArrayList constructor throw
          // IllegalArgumentException.
          struct.followers = new ArrayList(list.b);
          for (int i = 0; i < list.b; i++) {
            ByteBuffer buffer = iprot.x();
            struct.followers.add(buffer);
          }
          iprot.n();
          struct.setFollowersIsSet(true);
        } else {
          lsdkb.lsdka.lsdka.lsdkb.o.a(iprot, schemeField.b); } break;
      case 3:
        if (schemeField.b == 12) {
          struct.patch = new IdentityPatch();
          struct.patch.a(iprot);
          struct.setPatchIsSet(true);
        } else {
          lsdkb.lsdka.lsdka.lsdkb.o.a(iprot, schemeField.b); } break;
      case 4:
        if (schemeField.b == 15) {
          lsdkb.lsdka.lsdka.lsdkb.l list = iprot.m();
          struct.followersV2 = new ArrayList(list.b);
          for (int i = 0; i < list.b; i++)
          {
            Follower follower = new Follower();
            follower.a(iprot);
            struct.followersV2.add(follower);
          }
          iprot.n();
          struct.setFollowersV2IsSet(true);
        } else {
          lsdkb.lsdka.lsdka.lsdkb.o.a(iprot, schemeField.b); } break;
      default:
        lsdkb.lsdka.lsdka.lsdkb.o.a(iprot, schemeField.b);
      }

      iprot.j();
    }
    iprot.h();
    // Checked after parsing, so well-formed bytes that lack a required field are still rejected.
    struct.validate();
  }

  public void write(lsdkb.lsdka.lsdka.lsdkb.n oprot, IdentityChangedBatch struct) throws lsdkb.lsdka.lsdka.g {
    // Checked before anything is written, so an invalid struct produces no output.
    struct.validate();

    oprot.a(IdentityChangedBatch.STRUCT_DESC);
    if (struct.appId != null) {
      oprot.a(IdentityChangedBatch.APP_ID_FIELD_DESC);
      oprot.a(struct.appId);
      oprot.b();
    }
    if (struct.followers != null) {
      oprot.a(IdentityChangedBatch.FOLLOWERS_FIELD_DESC);
      oprot.a(new lsdkb.lsdka.lsdka.lsdkb.l((byte)11, struct.followers.size()));
      for (ByteBuffer buffer : struct.followers)
      {
        oprot.a(buffer);
      }
      oprot.e();
      oprot.b();
    }
    if (struct.patch != null) {
      oprot.a(IdentityChangedBatch.PATCH_FIELD_DESC);
      struct.patch.b(oprot);
      oprot.b();
    }
    // followers_v2 is left out of the output entirely when null.
    if ((struct.followersV2 != null) && 
      (struct.isSetFollowersV2())) {
      oprot.a(IdentityChangedBatch.FOLLOWERS_V2_FIELD_DESC);
      oprot.a(new lsdkb.lsdka.lsdka.lsdkb.l((byte)12, struct.followersV2.size()));
      for (Follower follower : struct.followersV2)
      {
        follower.b(oprot);
      }
      oprot.e();
      oprot.b();
    }

    oprot.c();
    oprot.a();
  }
}
