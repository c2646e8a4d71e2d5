package com.welrozo.shihuohd;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run the platform's own code under Robolectric, as on a device: Robolectric's stock
 * shadows of it and its tab spec never select the first tab when it is added.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The platform's own tab spec, which the platform's TabHost reads. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
