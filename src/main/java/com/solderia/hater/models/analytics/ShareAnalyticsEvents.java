/*
 * Declares an empty class with no fields or methods.
 */
package com.solderia.hater.models.analytics;

public class ShareAnalyticsEvents {
}
