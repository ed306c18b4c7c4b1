/*
 * Holds one SharedComponent, created eagerly when this class is first initialized.
 */
package holders;

import components.SharedComponent;

public abstract class SingletonHolderC {
    public static final SharedComponent instance = new SharedComponent();
}
