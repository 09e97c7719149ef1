package lordatra.rksssi.worldinshort.news_module;

/**
 * "googleAds" object of LordatraGetAllAdsRes; no member is read.
 */
public class GoogleAds {

}
