package holders;

import lazy.Lazies;

import deferred.DeferredValue;

import components.ComponentSettings;

public abstract class StartupTasks {
    public static final DeferredValue firstTask;
    public static final DeferredValue secondTask;

    static {
        // Factories are created in the order 3, 0, 1, then 2, and 2 only after ComponentSettings
        // is initialized.
        Lazies.create(new TaskFactory(3));
        firstTask = Lazies.create(new TaskFactory(0));
        secondTask = Lazies.create(new TaskFactory(1));
        // Reading the field makes sure ComponentSettings is initialized at this point.
        int flags = ComponentSettings.flags;
        Lazies.create(new TaskFactory(2));
    }
}
