package app.util;

import java.net.SocketException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;

/**
 * ExceptionUtils
 */

public class ExceptionUtils {
    /**
     * Returns whether or not the exception is a permission failure.
     *
     * @param e the failure exception
     * @return true if it is a permission failure
     */
    public static boolean isPermissionDenied(Exception e) {
        if (e == null) {
            return false;
        }
        int i = 0;
        Throwable t = e;
        // The cause chain is checked at most five levels deep, from e to its fourth cause, which
        // also stops a cyclic chain.
        while (i < 5 && t != null) {
            i++;
            if (t instanceof SocketException) {
                // Only a SocketException whose message contains either marker counts.
                if (t.getMessage() != null && (t.getMessage().contains("AliPermission") ||
                    t.getMessage().contains("Permission denied"))) {
                    return true;
                }
            }
            t = t.getCause();
        }
        return false;
    }

    /**
     * Returns whether or not the exception is an SSL failure.
     * @param e the failure exception
     * @return true if it is an SSL failure
     */
    public static boolean isSslFailure(Exception e) {
        if (null == e) {
            return false;
        }

        int i = 0;
        Throwable t = e;
        // The cause chain is checked at most five levels deep, which also stops a cyclic chain.
        while (i < 5 && t != null) {
            i++;
            if (t instanceof SSLException || t instanceof CertificateException) {
                return true;
            }
            t = t.getCause();
        }

        return false;
    }
}
