/*
 * An empty package-private class with no fields or methods.
 */
package app.dns;

class DnsPlaceholder {}
