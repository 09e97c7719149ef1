package lordatra.rksssi.worldinshort.news_module;

/**
 * Gson model for the ratings of a movie or season.
 */
public class Ratings {
}
