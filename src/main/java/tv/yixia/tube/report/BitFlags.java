/*
 * Defines distinct one-bit values that can be ORed into one mask.
 */
package tv.yixia.tube.report;

public class BitFlags {

    public static int FROM_HOME = 0x1;
    public static int FROM_HOT = 0x2;
    public static int FROM_MINE = 0x4;
}
