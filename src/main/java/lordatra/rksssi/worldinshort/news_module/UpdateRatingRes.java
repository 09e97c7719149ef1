package lordatra.rksssi.worldinshort.news_module;

/**
 * Gson response for rating or sharing a movie or series.
 */
public class UpdateRatingRes {
}
