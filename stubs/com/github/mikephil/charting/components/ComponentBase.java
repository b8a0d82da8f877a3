// Stand-in for MPAndroidChart 3.0.x (not served on Maven Central): only the members this app calls; draws plain bars.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Only the bar values and x labels are drawn, in fixed colours.
     */
    public void setTextColor(int color) {
    }
}
