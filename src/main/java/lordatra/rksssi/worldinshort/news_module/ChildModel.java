/*
 * A list row that is never a header; its name is the string given to setChild and is null until
 * then.
 */
package lordatra.rksssi.worldinshort.news_module;

public class ChildModel implements MoviesDashboardFrag.ListItem {
    String child;

    public void setChild(String child) {
        this.child = child;
    }

    @Override
    public String getName() {
        return child;
    }

    @Override
    public boolean isHeader() {
        return false;
    }
}
