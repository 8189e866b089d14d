package tv.yixia.tube.report;

public class BitFlags {

    public static int FLAG_1 = 0x1;
    public static int FLAG_2 = 0x2;
    public static int FLAG_4 = 0x4;
}
