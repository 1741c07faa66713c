/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.garvaria.fanxing.ui.activity;

public abstract class UnusedAbstractActivityA {
}
