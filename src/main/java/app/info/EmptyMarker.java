/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package app.info;

class EmptyMarker {
}
