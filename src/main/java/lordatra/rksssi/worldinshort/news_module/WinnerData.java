package lordatra.rksssi.worldinshort.news_module;

/**
 * Gson model for a quiz's winner data.
 */
public class WinnerData {
}
