/*
 * A list row marked as a header; its name is the string given to setheader and is null until then.
 */
package lordatra.rksssi.worldinshort.news_module;

public class HeaderModel implements MoviesDashboardFrag.ListItem {
    String header;

    public void setheader(String header) {
        this.header = header;
    }

    @Override
    public String getName() {
        return header;
    }

    @Override
    public boolean isHeader() {
        return true;
    }
}
