/*
 * Builds a space-separated list of name/version tokens from a set of LibraryVersion at
 * construction, and describe appends the items of the stored DispatchHolder when there are any.
 */
package libraryversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionInfo {
    public final DispatchHolder details;
    public final String versionString;

    public VersionInfo(Set set, DispatchHolder dispatchHolder) {
        this.versionString = joinVersions(set);
        this.details = dispatchHolder;
    }

    /**
     * For a set iterating as (a, 1) then (b, 2) this gives "a/1 b/2"; order follows the set's
     * iterator, and an empty set gives an empty string.
     */
    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        DispatchHolder dispatchHolder = this.details;
        Set unmodifiableItems = dispatchHolder.unmodifiableItems();
        // With no extra items the stored string is returned unchanged, avoiding a trailing space.
        if (unmodifiableItems.isEmpty()) {
            return this.versionString;
        }
        return this.versionString + " " + joinVersions(dispatchHolder.unmodifiableItems());
    }
}
