/*
 * Stand-in for the wheel widget library's AbstractWheelTextAdapter (not served here): shows each
 * item as a centred one-line TextView holding getItemText(index).
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {
    /**
     * Size and colour are fixed here; the library's adapter lets callers change them with
     * setTextSize and setTextColor.
     */
    private static final int TEXT_SIZE_SP = 18;
    private static final int TEXT_COLOR = 0xFF585858;

    protected final Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // the wheel draws the item without a parent or window: setText on a laid-out TextView
            // reads its layout params, and a single-line (horizontally scrolling) one is never
            // scrolled to its centred text
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            textView.setTextColor(TEXT_COLOR);
        }
        textView.setText(getItemText(index));
        return textView;
    }
}
