package lordatra.rksssi.worldinshort;

/**
 * Implemented by whatever reacts to a tap on an edge drawable.
 */
public interface DrawableClickListener {
    //This method will be invoked when a Drawable is clicked
    public void onClick(DrawablePosition target);

    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
}
