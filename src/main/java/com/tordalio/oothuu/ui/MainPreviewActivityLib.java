// Inlined library code moved out of MainPreviewActivity, kept out of the build.
package com.tordalio.oothuu.ui;

import java.util.ArrayList;

class MainPreviewActivityLib {
    void addOnPageChangeListener(PreviewTabListener pageListener) {
        // The list is created only when null, so entries already in it are kept.
        if (this.pager.i0 == null) {
            this.pager.i0 = new ArrayList<>();
        }
        // Listeners pile up in pager.i0 in the order they are added. Nothing here removes one or
        // checks for duplicates, so adding the same listener twice stores it twice.
        this.pager.i0.add(pageListener);
    }
}
