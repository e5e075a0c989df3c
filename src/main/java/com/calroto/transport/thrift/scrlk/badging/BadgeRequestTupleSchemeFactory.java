/*
 * Hands out a new BadgeRequestTupleScheme on every call; b() returns that same new object typed as
 * a_2.
 */
package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class BadgeRequestTupleSchemeFactory implements b {
  public BadgeRequestTupleScheme getScheme() {
    return new BadgeRequestTupleScheme();
  }

   @Override
   public a_2 b() {
      return getScheme();
   }
}
