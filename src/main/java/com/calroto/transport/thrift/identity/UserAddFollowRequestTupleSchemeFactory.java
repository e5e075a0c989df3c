/*
 * Supplies a new UserAddFollowRequestTupleScheme on each call; b() returns the same as
 * getScheme().
 */
package com.calroto.transport.thrift.identity;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class UserAddFollowRequestTupleSchemeFactory implements b {
  public UserAddFollowRequestTupleScheme getScheme() {
    return new UserAddFollowRequestTupleScheme();
  }

  @Override
  public a_2 b() {
    return getScheme();
  }
}
