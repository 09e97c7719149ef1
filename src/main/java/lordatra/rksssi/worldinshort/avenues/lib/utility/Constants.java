/*
 * Shared string constants: separators for key-value parameter strings and the address that starts
 * a transaction.
 */
package lordatra.rksssi.worldinshort.avenues.lib.utility;

public class Constants {
    public static final String PARAMETER_SEP = "&";
    public static final String PARAMETER_EQUALS = "=";
    public static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";
}
