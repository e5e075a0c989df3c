/*
 * Declares an empty final class with no members.
 */
package com.solderia.hater;

public final class EmptyHolder {
}
