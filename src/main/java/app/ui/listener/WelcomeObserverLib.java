// Inlined library code moved out of WelcomeObserver, kept out of the build.
package app.ui.listener;

import animation.AnimationManager;

class WelcomeObserverLib {
    /**
     * Clears the queued tasks on the manager held in f before ending its animator, so the queue is
     * already empty when endAnimation runs.
     */
    void cancelAnimation(LottieAnimationView animationView) {
                    AnimationManager manager = animationView.f;
                    manager.pendingTasks.clear();
                    manager.animator.endAnimation(true);
    }
}
