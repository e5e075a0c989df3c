/*
 * Hands out a new FollowsRequestTupleScheme on each call; b returns the same object as getScheme,
 * under a wider declared type.
 */
package com.calroto.transport.thrift.identity;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class FollowsRequestTupleSchemeFactory implements b {
    FollowsRequestTupleSchemeFactory() {
    }

    @Override
    public a_2 b() {
        return getScheme();
    }

    public FollowsRequestTupleScheme getScheme() {
        return new FollowsRequestTupleScheme();
    }
}
