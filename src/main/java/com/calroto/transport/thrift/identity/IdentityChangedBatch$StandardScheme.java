/*
 * Reads and writes IdentityChangedBatch as a tagged field stream, in which every field carries its
 * id and wire type. Because of the tags, fields may arrive in any order, and unknown or mistyped
 * fields are skipped. The overridden a and b only cast and forward, to write and read
 * respectively, so IdentityChangedBatch's own a and b land here when the protocol selects the
 * standard scheme. Both directions call validate: read calls it after the stop marker, and write
 * calls it before anything is emitted.
 */
package com.calroto.transport.thrift.identity;

import java.nio.ByteBuffer;
import java.util.ArrayList;

class IdentityChangedBatch$StandardScheme extends lsdkb.lsdka.lsdka.a.c
{
  @Override
  public void a(org.apache.thrift.protocol.TProtocol prot, lsdkb.lsdka.lsdka.c struct) throws org.apache.thrift.TException {
    write(prot, (IdentityChangedBatch)struct);
  }

  @Override
  public void b(org.apache.thrift.protocol.TProtocol prot, lsdkb.lsdka.lsdka.c struct) throws org.apache.thrift.TException {
    read(prot, (IdentityChangedBatch)struct);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot, IdentityChangedBatch struct)
    throws org.apache.thrift.TException
  {
    iprot.readStructBegin();
    while (true) {
      org.apache.thrift.protocol.TField schemeField = iprot.readFieldBegin();
      // Type 0 is the stop marker that write emits through writeFieldStop, and it ends the loop.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // A known id whose wire type is not the expected one (11 for binary here) is skipped
        // rather than read, so the parse goes on past it.
        if (schemeField.type == 11) {
          struct.appId = iprot.readBinary();
          struct.setAppIdIsSet(true);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type); } break;
      case 2:
        if (schemeField.type == 15) {
          org.apache.thrift.protocol.TList list = iprot.readListBegin();
          // The element count comes from the stream and only presizes the list; each element is
          // then read as binary.
          struct.followers = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++) {
            ByteBuffer buffer = iprot.readBinary();
            struct.followers.add(buffer);
          }
          iprot.readListEnd();
          struct.setFollowersIsSet(true);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type); } break;
      case 3:
        if (schemeField.type == 12) {
          struct.patch = new IdentityPatch();
          // The nested struct reads itself through its own a, which picks its scheme from the same
          // protocol.
          struct.patch.a(iprot);
          struct.setPatchIsSet(true);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type); } break;
      case 4:
        if (schemeField.type == 15) {
          org.apache.thrift.protocol.TList list = iprot.readListBegin();
          struct.followersV2 = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            Follower follower = new Follower();
            follower.a(iprot);
            struct.followersV2.add(follower);
          }
          iprot.readListEnd();
          struct.setFollowersV2IsSet(true);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type); } break;
      // Any id outside 1 to 4 is skipped whole, so a sender that adds fields can still be read.
      default:
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Throws TProtocolException if app_id, followers or patch is still null after the loop;
    // followers_v2 may be absent.
    struct.validate();
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot, IdentityChangedBatch struct) throws org.apache.thrift.TException {
    // Validating first means an invalid struct throws before any byte is written to the protocol.
    struct.validate();

    oprot.writeStructBegin(IdentityChangedBatch.STRUCT_DESC);
    if (struct.appId != null) {
      oprot.writeFieldBegin(IdentityChangedBatch.APP_ID_FIELD_DESC);
      oprot.writeBinary(struct.appId);
      oprot.writeFieldEnd();
    }
    if (struct.followers != null) {
      oprot.writeFieldBegin(IdentityChangedBatch.FOLLOWERS_FIELD_DESC);
      // The list header records element type 11 (binary) and the count, which read uses to size
      // its loop.
      oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte)11, struct.followers.size()));
      for (ByteBuffer buffer : struct.followers)
      {
        oprot.writeBinary(buffer);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (struct.patch != null) {
      oprot.writeFieldBegin(IdentityChangedBatch.PATCH_FIELD_DESC);
      struct.patch.b(oprot);
      oprot.writeFieldEnd();
    }
    // Both tests come down to followersV2 being non-null, so an unset optional list writes no
    // field at all.
    if ((struct.followersV2 != null) && 
      (struct.isSetFollowersV2())) {
      oprot.writeFieldBegin(IdentityChangedBatch.FOLLOWERS_V2_FIELD_DESC);
      oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte)12, struct.followersV2.size()));
      for (Follower follower : struct.followersV2)
      {
        follower.b(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
