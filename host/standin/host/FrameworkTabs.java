/*
 * Host part: Robolectric's own shadows of TabActivity, ActivityGroup and TabHost keep a list of
 * tabs and never create their content. These empty shadows take their place, so the framework's
 * own classes run as on a device and a tab's Intent starts its activity (through
 * ShadowLocalActivityManager).
 */
package standin.host;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Each shadow has an empty body, so every call reaches the real framework code. GroupShadow
 * extends ShadowActivity, so both group classes keep the plain activity shadow.
 */
public final class FrameworkTabs {
    private FrameworkTabs() {
    }

    @Implements(ActivityGroup.class)
    public static class GroupShadow extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends GroupShadow {
    }

    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }
}
