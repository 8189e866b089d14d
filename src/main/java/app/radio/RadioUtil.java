package app.radio;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class RadioUtil {

    /**
     * TelephonyManager's phone type (GSM, CDMA, SIP), 0 when there is none.
     */
    public static int getRadioType(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null ? tm.getPhoneType() : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
