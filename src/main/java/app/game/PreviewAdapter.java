/*
 * Feeds a view pager three fixed pages. getItem builds a new fragment for each position the pager
 * asks for, and only the current page is resumed.
 */
package app.game;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.preview.AboutFragment;
import app.preview.GetPointFragment;
import app.preview.GetTopUpFragment;

/**
 * The three onboarding pages: about, getting points, getting top-ups.
 */
public final class PreviewAdapter extends FragmentPagerAdapter {

    public PreviewAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new AboutFragment();
        if (position == 1) return new GetPointFragment();
        // Any position other than 0 or 1 gives the top-up page; getCount keeps positions between 0
        // and 2.
        return new GetTopUpFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
