package lordatra.rksssi.worldinshort;

/**
 * Target of the unused GetPopupAds parsers; no member is read.
 */
public class PopupAds {

}
