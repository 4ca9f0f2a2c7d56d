/*
 * Lets lifecycle calls arrive before the delegate exists. Each call is wrapped as a Call, run at
 * once if the delegate is present, and otherwise queued while the subclass is asked to create it.
 * The listener stores the created delegate and drains the queue in order, so the delegate sees
 * onCreate, onCreateView and the rest in the order they were made.
 */
package com.pridara.kidsbirthdayinvitationmaker.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.PanoramaLifecycleDelegate;

import java.util.LinkedList;

/**
 * Forwards lifecycle calls to a delegate that is created on demand. Calls made before the
 * delegate exists are kept and replayed on it, in order, once the subclass has created it.
 */
public abstract class DelegateLifecycleHelper<T extends PanoramaLifecycleDelegate> {
    private interface Call<T> {
        void run(T delegate);
    }

    private T delegate;
    /**
     * Calls waiting for the delegate, oldest first.
     */
    private final LinkedList<Call<T>> pending = new LinkedList<>();
    private final DelegateCreatedListener<T> listener = new DelegateCreatedListener<T>() {
        @Override
        public void onDelegateCreated(T created) {
            // The delegate is stored before the queue is drained, so any call made during the
            // replay runs directly instead of being queued behind it.
            delegate = created;
            while (!pending.isEmpty()) {
                pending.removeFirst().run(created);
            }
        }
    };

    public T getDelegate() {
        return delegate;
    }

    /** Asked to create the delegate and hand it to the listener. */
    protected abstract void createDelegate(DelegateCreatedListener<T> listener);

    private void run(Call<T> call) {
        if (delegate != null) {
            call.run(delegate);
        } else {
            pending.add(call);
            // createDelegate is asked again on each call that arrives while the delegate is still
            // missing. If the subclass calls the listener synchronously, the queued call runs
            // before run returns.
            createDelegate(listener);
        }
    }

    public void onInflate(final Activity activity, final Bundle attrs, final Bundle savedInstanceState) {
        run(d -> d.onInflate(activity, attrs, savedInstanceState));
    }

    public void onCreate(final Bundle savedInstanceState) {
        run(d -> d.onCreate(savedInstanceState));
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The frame is returned at once, and the delegate's view is added to it whenever the
        // delegate arrives.
        final FrameLayout frame = new FrameLayout(inflater.getContext());
        run(d -> frame.addView(d.onCreateView(inflater, container, savedInstanceState)));
        return frame;
    }

    public void onResume() {
        run(d -> d.onResume());
    }

    public void onPause() {
        run(d -> d.onPause());
    }

    public void onSaveInstanceState(final Bundle outState) {
        run(d -> d.onSaveInstanceState(outState));
    }

    public void onDestroyView() {
        run(d -> d.onDestroyView());
    }

    public void onDestroy() {
        run(d -> d.onDestroy());
    }

    public void onLowMemory() {
        run(d -> d.onLowMemory());
    }
}
