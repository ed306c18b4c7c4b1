/*
 * Keeps the preview screen in step with its pager. Each selected page updates the page indicator,
 * and page index 2 swaps the get-started button in for the root layout.
 */
package app.callbacks;

import android.view.View;

import com.tordalio.oothuu.ui.MainPreviewActivity;

import androidx.viewpager.widget.ViewPager;

public final class PreviewTabListener implements ViewPager.OnPageChangeListener {
    public final MainPreviewActivity activity;

    public PreviewTabListener(MainPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int index, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        this.activity.pageIndicator.setSelected(index);
        if (index == 2) {
            this.activity.getStartedButton.setVisibility(View.VISIBLE);
            // INVISIBLE hides rootLayout but keeps its space, so the surrounding layout does not
            // shift when the button appears.
            this.activity.rootLayout.setVisibility(View.INVISIBLE);

        } else {
            this.activity.getStartedButton.setVisibility(View.GONE);
            this.activity.rootLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
