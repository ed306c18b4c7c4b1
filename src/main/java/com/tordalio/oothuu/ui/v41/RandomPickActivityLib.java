// Inlined library code moved out of RandomPickActivity, kept out of the build.
package com.tordalio.oothuu.ui.v41;

import events.ListenerRegistration;
import events.MessageRegistration;
import events.QueryHandle;

import query.ListenerKey;

class RandomPickActivityLib {

    /**
     * Registers three listeners (init, message and winners), each wrapped with its query handle
     * and a new key from createKey. The message listener uses MessageRegistration and the other
     * two use ListenerRegistration.
     */
    void onResume() {
        ListenerKey initKey = initLimber.createKey();
        QueryHandle node = initLimber.query;
        initLimber.addListener(new ListenerRegistration(node, initListener, initKey));
        ListenerKey messageKey = messageLimber.createKey();
        QueryHandle node2 = messageLimber.query;
        // onPause builds this same registration type when it removes the message listener.
        messageLimber.addListener(new MessageRegistration(node2, messageListener, messageKey));
        ListenerKey winnersKey = winnersLimber.createKey();
        QueryHandle node3 = winnersLimber.query;
        winnersLimber.addListener(new ListenerRegistration(node3, winnersListener, winnersKey));
    }

    /**
     * Removes the three listeners that onResume added, in the order message, init, winners. Each
     * removal builds a new registration of the same kind from the same handle and listener, with a
     * new key.
     */
    void onPause() {
            ListenerKey messageKey = messageLimber.createKey();
            QueryHandle node2 = messageLimber.query;
            messageLimber.removeListener(new MessageRegistration(node2, messageListener, messageKey));
                ListenerKey initKey = initLimber.createKey();
                QueryHandle node4 = initLimber.query;
                initLimber.removeListener(new ListenerRegistration(node4, initListener, initKey));
                    ListenerKey winnersKey = winnersLimber.createKey();

                    QueryHandle node6 = winnersLimber.query;
                    winnersLimber.removeListener(new ListenerRegistration(node6, winnersListener, winnersKey));
    }
}
