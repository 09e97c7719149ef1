package lordatra.rksssi.worldinshort.news_module;

/**
 * Gson request body for rating a movie or series.
 */
public class UpdateRatingReq {
}
