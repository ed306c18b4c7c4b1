/*
 * Builds a preview page: it inflates the about layout and fills its title and description from the
 * string set returned by RewardRepository.loadStrings.
 */
package app.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.StringResModel;

import app.data.RewardRepository;

public class AboutFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        final StringResModel string = RewardRepository.loadStrings(requireContext());
        TextView textView1 = layout.findViewById(R.id.titleText);
        TextView textView2 = layout.findViewById(R.id.descText);
        textView1.setText(string.aboutstr);
        textView2.setText(string.aboutdesc);

        return layout;
    }
}
