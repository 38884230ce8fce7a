/*
 * Stand-in for the wheel widget library's OnWheelChangedListener (not served here): told when a
 * WheelView's current item changes.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
