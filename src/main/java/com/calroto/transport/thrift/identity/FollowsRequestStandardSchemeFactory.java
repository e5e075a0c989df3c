/*
 * Hands out a new FollowsRequestStandardScheme on each call; b returns the same object as
 * getScheme, under a wider declared type.
 */
package com.calroto.transport.thrift.identity;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class FollowsRequestStandardSchemeFactory implements b {
    FollowsRequestStandardSchemeFactory() {
    }

    @Override
    public a_2 b() {
        return getScheme();
    }

    public FollowsRequestStandardScheme getScheme() {
        return new FollowsRequestStandardScheme();
    }
}
