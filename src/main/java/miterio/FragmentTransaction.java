/*
 * Wraps a platform fragment transaction so that a replace can play tween animations. commit starts
 * the exit animation on the leaving view, commits and executes at once, then starts the enter
 * animation on the arriving view. The fields hold the animations and the replace target that
 * commit needs, so call setCustomAnimations and replace before commit.
 */
package miterio;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * A platform fragment transaction whose custom animations are tween animations: the platform's
 * transaction takes only animators, so they are played here on the fragments' views.
 */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final android.app.FragmentTransaction transaction;
    /**
     * A zero id means no animation, and commit skips that side.
     */
    private int enterAnim;
    private int exitAnim;
    private int containerId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
        this.transaction = manager.beginTransaction();
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        this.enterAnim = enter;
        this.exitAnim = exit;
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        // Only the last replace's container and fragment are kept, so only that one is animated.
        this.fragment = fragment;
        transaction.replace(containerId, fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /**
     * Runs the transaction at once, so the new fragment's view exists to animate. The view that
     * leaves stays drawn until its exit animation ends.
     */
    public int commit() {
        // The leaving fragment is looked up before the commit, while it still holds the container.
        Fragment old = manager.findFragmentById(containerId);
        final View oldView = old == null ? null : old.getView();
        if (oldView != null && oldView.getParent() instanceof ViewGroup && exitAnim != 0) {
            final ViewGroup container = (ViewGroup) oldView.getParent();
            // This keeps the view drawn after the transaction removes it from its parent, until
            // endViewTransition runs in the listener.
            container.startViewTransition(oldView);
            Animation exit = AnimationUtils.loadAnimation(oldView.getContext(), exitAnim);
            exit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    container.endViewTransition(oldView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            oldView.startAnimation(exit);
        }
        // The platform returns the back-stack entry id, or a negative number when addToBackStack
        // was not called.
        int id = transaction.commit();
        // Without this the commit is only queued, and the new fragment's view would still be null
        // below.
        manager.executePendingTransactions();
        View newView = fragment == null ? null : fragment.getView();
        if (newView != null && enterAnim != 0) {
            newView.startAnimation(AnimationUtils.loadAnimation(newView.getContext(), enterAnim));
        }
        return id;
    }
}
