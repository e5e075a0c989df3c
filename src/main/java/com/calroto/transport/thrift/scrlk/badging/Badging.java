/*
 * Declares an empty public class with no fields or methods.
 */
package com.calroto.transport.thrift.scrlk.badging;

public class Badging {
}
