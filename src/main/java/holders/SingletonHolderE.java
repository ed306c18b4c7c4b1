/*
 * Holds one CoreComponent, created eagerly when this class is first initialized.
 */
package holders;

import components.CoreComponent;

public abstract class SingletonHolderE {
    public static final CoreComponent instance = new CoreComponent();
}
