/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belrirex.passenger.belrirex.charteredcar;

class MoreDaysFilter {
}
