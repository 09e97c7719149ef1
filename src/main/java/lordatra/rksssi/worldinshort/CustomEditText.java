/*
 * Turns the release of a tap on one of the EditText's compound drawables into a
 * DrawableClickListener callback that names the drawable's side, and otherwise leaves touch
 * handling to EditText. The listener is optional: until setDrawableClickListener stores one, every
 * event goes straight to the superclass.
 */
package lordatra.rksssi.worldinshort;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText that reports taps on its compound drawables to a DrawableClickListener.
 */
public class CustomEditText extends EditText {
    private DrawableClickListener clickListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested, so the DOWN and MOVE events of the same gesture still reach
        // EditText, and a hit consumes just the UP event.
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Drawables in order left, top, right, bottom
            Drawable[] drawables = getCompoundDrawables();
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The hit zone runs from the left edge through the left padding plus the drawable's
            // bounds width. For example, padding 10 and a 24 px icon claim x values 0 to 34. Sides
            // are tested left, right, top, bottom, so a corner tap inside both the left and top
            // zones reports LEFT.
            if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.LEFT);
                return true;
            }
            // Mirrors the left test from the right edge: with a view width of 300, right padding
            // 10 and a 24 px icon, x values from 266 upward hit.
            if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
                return true;
            }
            if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.TOP);
                return true;
            }
            if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.BOTTOM);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
