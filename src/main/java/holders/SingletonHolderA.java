/*
 * Holds one MainComponent, created eagerly when this class is first initialized.
 */
package holders;

import components.MainComponent;

public abstract class SingletonHolderA {
    public static final MainComponent instance = new MainComponent();
}
