package lordatra.rksssi.worldinshort.news_module;

/**
 * Layout types for a RecyclerView.
 */
public enum RecyclerViewType {
    /**
     * Linear vertical (similar to ListView).
     */
    LINEAR_VERTICAL,
    /**
     * Linear horizontal.
     */
    LINEAR_HORIZONTAL,
    /**
     * Grid.
     */
    GRID
}
