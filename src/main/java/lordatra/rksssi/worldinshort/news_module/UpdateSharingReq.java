package lordatra.rksssi.worldinshort.news_module;

/**
 * Gson request body for sharing a movie or series.
 */
public class UpdateSharingReq {
}
