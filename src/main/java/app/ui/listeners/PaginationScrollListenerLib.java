// Library kind moved out of PaginationScrollListener (kind 1: RecyclerView fast-scroller scrollbar update), kept out of the build.
package app.ui.listeners;


/**
 * Only kind 1 does any work; for any other kind the switch matches nothing and the scroll is
 * ignored.
 */
public final class PaginationScrollListenerLib extends RecyclerView.OnScrollListener {
   public final void onScrolled(RecyclerView recycler, int dx, int dy) {
      switch(this.kind) {
         case 1: {
            // The offsets come from the RecyclerView that scrolled, while both ranges are read
            // from scroller.s.
            int offsetX = recycler.computeHorizontalScrollOffset();
            int offsetY = recycler.computeVerticalScrollOffset();
            // target is cast without a check, so a kind-1 listener needs an F0.j_2 target or every
            // scroll throws ClassCastException.
            F0.j_2 scroller = (F0.j_2)this.target;
            int verticalRange = scroller.s.computeVerticalScrollRange();
            int height = scroller.r;
            int minimumRange = scroller.a;
            // A bar is needed only when content overflows the viewport and the viewport is at
            // least minimumRange. For example, range 3000, height 1000 and minimum 50 gives true.
            scroller.t = verticalRange - height > 0 && height >= minimumRange;
            int horizontalRange = scroller.s.computeHorizontalScrollRange();
            int width = scroller.q;
            boolean horizontalVisible;
            // Same test as the vertical bar, with width q in place of height; width 800 with range
            // 800 fails because nothing overflows.
            if (horizontalRange - width > 0 && width >= minimumRange) {
               horizontalVisible = true;
            } else {
               horizontalVisible = false;
            }

            scroller.u = horizontalVisible;
            boolean verticalVisible = scroller.t;
            // When neither bar is needed, f(0) is called only if v is not already 0.
            if (!verticalVisible && !horizontalVisible) {
               if (scroller.v != 0) {
                  scroller.f(0);
               }
            } else {
               // Position and length are written only for a visible bar, so a hidden bar keeps its
               // last l and k (or o and n).
               if (verticalVisible) {
                  float size = height;
                  // The viewport centre is scaled by height over range. Height 1000, offset 500
                  // and range 4000 give (500 + 500) * 1000 / 4000 = 250.
                  scroller.l = (int)((size / 2.0F + offsetY) * size / verticalRange);
                  // Length is height squared over range in integer math, capped at height. Height
                  // 1000 and range 4000 give 250.
                  scroller.k = Math.min(height, height * height / verticalRange);
               }

               if (scroller.u) {
                  float size = width;
                  // Same centre scaling as the vertical bar: width 500, offset 0 and range 2000
                  // give 250 * 500 / 2000 = 62.5, truncated to 62.
                  scroller.o = (int)((size / 2.0F + offsetX) * size / horizontalRange);
                  // Width 500 and range 2000 give 250000 / 2000 = 125; u is true only when the
                  // range exceeds the width, so the divisor is never zero.
                  scroller.n = Math.min(width, width * width / horizontalRange);
               }

               int state = scroller.v;
               // f(1) is called only from states 0 and 1; any other state is left unchanged.
               if (state == 0 || state == 1) {
                  scroller.f(1);
               }
            }
            return;
         }
      }
   }
}
