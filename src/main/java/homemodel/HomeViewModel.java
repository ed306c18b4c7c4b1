/*
 * ViewModel that holds one fixed string for the home tab to show.
 */
package homemodel;

import androidx.lifecycle.ViewModel;

/**
 * The text of the home tab.
 */
public class HomeViewModel extends ViewModel {
    public String text = "This is home fragment";
}
