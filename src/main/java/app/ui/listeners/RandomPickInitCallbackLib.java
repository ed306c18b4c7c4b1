// Inlined library code moved out of RandomPickInitCallback, kept out of the build.
package app.ui.listeners;

import com.google.android.gms.tasks.TaskCompletionSource;

class RandomPickInitCallbackLib {

    void onDataChange() {
                A5.v_2 repo = quizRef.a;
                TaskCompletionSource source = new TaskCompletionSource<>();
                // Each call creates a new TaskCompletionSource and hands it to A5.u_2 together
                // with quizRef and with repo, which is passed twice.
                repo.k(new A5.u_2(repo, quizRef, source, repo, 0));
    }
}
