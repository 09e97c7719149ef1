/*
 * Loads one typeface from an asset font file in the constructor and applies it by walking a view
 * tree depth-first. The same Typeface instance is set on every matching view, so the font file is
 * read only once per crawler.
 */
package lordatra.rksssi.worldinshort;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets one typeface from assets on every TextView (buttons and edit texts included) under a view.
 */
public class FontChangeCrawler {
    private Typeface typeface;

    public FontChangeCrawler(AssetManager assets, String assetsFontFileName) {
        typeface = Typeface.createFromAsset(assets, assetsFontFileName);
    }

    public void replaceFonts(ViewGroup viewTree) {
        for (int i = 0; i < viewTree.getChildCount(); ++i) {
            View child = viewTree.getChildAt(i);
            // Containers are tested first and descended into, so the recursion reaches TextViews
            // at any nesting depth, not just direct children.
            if (child instanceof ViewGroup) {
                replaceFonts((ViewGroup) child);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
