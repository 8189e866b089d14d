/*
 * Declares an empty package-private class with no members or behavior.
 */
package tv.yixia.tube.api;

class EmptyMarker {
}
