package com.calroto.transport.thrift.scrlk.badging;

import java.util.BitSet;
import java.util.HashSet;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.p;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * Compact scheme: a presence bitset, then only the present fields in a fixed order, with no ids or
 * types.
 */
class BadgeCountsArgsTupleScheme extends d<Badging$get_badge_counts_args> {

  @Override
  public void a(n prot, Badging$get_badge_counts_args struct) throws g {
    r oprot = (r) prot;
    // a leading bitset records which fields follow
    BitSet optionals = new BitSet();
    if (struct.isSetRequest()) {
      optionals.set(0);
    }
    if (struct.isSetMessaging_versions()) {
      optionals.set(1);
    }
    if (struct.isSetBadge_mode()) {
      optionals.set(2);
    }
    // Width 3 must match iprot.b(3) in the reader. Bit 0 is request, bit 1 is messaging_versions
    // and bit 2 is badge_mode.
    oprot.a(optionals, 3);
    if (struct.isSetRequest()) {
      struct.request.b(oprot);
    }
    if (struct.isSetMessaging_versions()) {
      {
        oprot.a(struct.messaging_versions.size());
        for (Integer element : struct.messaging_versions)
        {
          oprot.a(element.intValue());
        }
      }
    }
    if (struct.isSetBadge_mode()) {
      oprot.a(struct.badge_mode.getValue());
    }
  }

  @Override
  public void b(n prot, Badging$get_badge_counts_args struct) throws g {
    r iprot = (r) prot;
    BitSet incoming = iprot.b(3);
    if (incoming.get(0)) {
      struct.request = new BadgeRequest();
      struct.request.a(iprot);
      struct.setRequestIsSet(true);
    }
    if (incoming.get(1)) {
      {
        // Only the count precedes the elements, so the element type 8 is fixed here rather than
        // read. It must agree with the writer, which sends bare ints.
        p setHeader = new p((byte) 8, iprot.t());
        struct.messaging_versions = new HashSet<Integer>(2*setHeader.b);
        for (int i = 0; i < setHeader.b; ++i)
        {
          int element = iprot.t();
          struct.messaging_versions.add(element);
        }
      }
      struct.setMessaging_versionsIsSet(true);
    }
    if (incoming.get(2)) {
      struct.badge_mode = BadgeMode.findByValue(iprot.t());
      struct.setBadge_modeIsSet(true);
    }
  }
}
