/*
 * Holds the app's custom permission name as a string constant.
 */
package lordatra.rksssi.worldinshort;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="lordatra.rksssi.worldinshort.permission.C2D_MESSAGE";
    }
}
