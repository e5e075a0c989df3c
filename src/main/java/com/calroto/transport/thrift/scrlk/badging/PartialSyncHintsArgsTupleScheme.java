/*
 * Tuple encoding of Badging$get_partial_sync_hints_args. A one-bit mask says whether a request
 * follows, and the request comes next only if it does, with no id or type tag. a() writes and b()
 * reads. Casting to TTupleProtocol throws ClassCastException for any other protocol.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.util.BitSet;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class PartialSyncHintsArgsTupleScheme extends d<Badging$get_partial_sync_hints_args> {

  @Override
  public void a(TProtocol prot, Badging$get_partial_sync_hints_args struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // a leading bitset records which fields follow
    BitSet optionals = new BitSet();
    if (struct.isSetRequest()) {
      optionals.set(0);
    }
    oprot.writeBitSet(optionals, 1);
    // An unset request leaves only the one-bit mask on the wire.
    if (struct.isSetRequest()) {
      struct.request.b(oprot);
    }
  }

  @Override
  public void b(TProtocol prot, Badging$get_partial_sync_hints_args struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // Width 1 must match the writer's oprot.writeBitSet(optionals, 1).
    if (iprot.readBitSet(1).get(0)) {
      struct.request = new PartialSyncHintsRequest();
      struct.request.a(iprot);
      struct.setRequestIsSet(true);
    }
  }
}
