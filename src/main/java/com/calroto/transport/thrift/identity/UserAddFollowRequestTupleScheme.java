/*
 * Writes and reads UserAddFollowRequest in the tuple form as a count followed by that many
 * strings, with no presence bits, since follows is always written.
 */
package com.calroto.transport.thrift.identity;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class UserAddFollowRequestTupleScheme extends d<UserAddFollowRequest> {

  @Override
  public void a(TProtocol prot, UserAddFollowRequest struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    {
      // Neither method calls validate, so a null follows throws NullPointerException here rather
      // than TProtocolException.
      oprot.writeI32(struct.follows.size());
      for (String element : struct.follows)
      {
        oprot.writeString(element);
      }
    }
  }

  @Override
  public void b(TProtocol prot, UserAddFollowRequest struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    {
      // The count read first sets the loop bound; element type 11 is supplied here, not read from
      // the wire.
      TList listHeader = new TList((byte) 11, iprot.readI32());
      struct.follows = new ArrayList<String>(listHeader.size);
      for (int i = 0; i < listHeader.size; ++i)
      {
        String element; 
        element = iprot.readString();
        struct.follows.add(element);
      }
    }
    struct.setFollows(true);
  }
}
