/*
 * Hands out a new BadgeRequestStandardScheme on every call; b() returns that same new object typed
 * as a_2.
 */
package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class BadgeRequestStandardSchemeFactory implements b {
  public BadgeRequestStandardScheme getScheme() {
    return new BadgeRequestStandardScheme();
  }

   @Override
   public a_2 b() {
      return getScheme();
   }
}
