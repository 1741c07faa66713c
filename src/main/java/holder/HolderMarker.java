/*
 * Declares an empty abstract class with no members, usable only as a supertype.
 */
package holder;

public abstract class HolderMarker { }
