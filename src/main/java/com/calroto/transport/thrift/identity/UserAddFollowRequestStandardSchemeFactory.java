/*
 * Supplies a new UserAddFollowRequestStandardScheme on each call; b() returns the same as
 * getScheme().
 */
package com.calroto.transport.thrift.identity;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class UserAddFollowRequestStandardSchemeFactory implements b {
  public UserAddFollowRequestStandardScheme getScheme() {
    return new UserAddFollowRequestStandardScheme();
  }

  @Override
  public a_2 b() {
    return getScheme();
  }
}
