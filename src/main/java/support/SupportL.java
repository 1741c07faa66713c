/*
 * Declares an empty abstract class with no members, usable only as a supertype.
 */
package support;

public abstract class SupportL {
}
