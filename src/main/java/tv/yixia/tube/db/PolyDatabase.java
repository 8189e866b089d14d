/*
 * Marker type that identifies the database DatabaseManager registers as "poly".
 */
package tv.yixia.tube.db;

public class PolyDatabase {
}
