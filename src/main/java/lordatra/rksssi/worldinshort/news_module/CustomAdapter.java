package lordatra.rksssi.worldinshort.news_module;

/**
 * Type of MoviesDashboardFrag's customAdapter field; nothing creates one.
 */
public class CustomAdapter {

}
