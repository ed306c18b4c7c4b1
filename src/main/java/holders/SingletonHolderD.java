/*
 * Holds one BaseComponent, created eagerly when this class is first initialized.
 */
package holders;

import components.BaseComponent;

public abstract class SingletonHolderD {
    public static final BaseComponent instance = new BaseComponent();
}
