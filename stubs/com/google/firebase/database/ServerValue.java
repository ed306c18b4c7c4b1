// Stand-in for Firebase Realtime Database's ServerValue: the in-memory tree adds an increment to
// the number it is written over.
package com.google.firebase.database;

import java.util.Collections;

public class ServerValue {
    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}
