/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.brivania.insight;

public abstract  class BaseMarkerThree {
}
