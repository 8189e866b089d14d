/*
 * Declares a package-private class with no fields or methods.
 */
package tv.yixia.tbcommonview;

class EmptyPlaceholder {
}
