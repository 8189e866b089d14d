/*
 * Declares an empty package-private class with no fields or methods.
 */
package tv.yixia.tube.async;

class Placeholder {
}
