/*
 * Hosts a Street View panorama in a platform Fragment, with the real work done by a remote
 * StreetViewPanoramaFragmentDelegate. Most fragment lifecycle callbacks go to a LifecycleHelper,
 * which passes them on to a LifecycleDelegate once one exists. That delegate wraps arguments with
 * ObjectWrapperImpl and rethrows each RemoteException as RuntimeRemoteException. A delegate is
 * built only after onAttach or onInflate has supplied an Activity and createDelegate has supplied
 * a listener; panorama requests made before then wait in a queue. Options given to newInstance
 * travel in the fragment arguments and are merged into the state bundle in onCreate.
 */
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.dynamic.DelegateCreatedListener;
import com.pridara.kidsbirthdayinvitationmaker.dynamic.DelegateLifecycleHelper;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapperImpl;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.BundleUtils;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.CreatorFactory;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.PanoramaLifecycleDelegate;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.StreetViewPanoramaDelegate;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.StreetViewPanoramaFragmentDelegate;
import com.pridara.kidsbirthdayinvitationmaker.mapsinternal.StreetViewPanoramaReadyCallback;

import java.util.ArrayList;
import java.util.List;

@TargetApi(11)
public class StreetViewPanoramaFragment extends Fragment {
    /**
     * Created in the constructor and bound to this fragment; every lifecycle call and panorama
     * request goes through it.
     */
    private final LifecycleHelper helper;
    /**
     * Cached wrapper for the deprecated getStreetViewPanorama; it is replaced whenever the remote
     * panorama's binder changes.
     */
    private StreetViewPanorama panorama;

    /**
     * Holds the two things creation needs, the activity and the listener, plus the callbacks that
     * arrive before the delegate does.
     */
    static class LifecycleHelper extends DelegateLifecycleHelper<LifecycleDelegate> {
        protected DelegateCreatedListener<LifecycleDelegate> createdListener;
        private Activity activity;
        /**
         * Only filled while getDelegate() is null, and emptied right after the delegate is
         * created.
         */
        private final List<OnStreetViewPanoramaReadyCallback> pendingCallbacks;
        private final Fragment fragment;

        LifecycleHelper(Fragment fragment) {
            this.pendingCallbacks = new ArrayList<>();
            this.fragment = fragment;
        }

        /**
         * Both onAttach and onInflate call this, so it can run more than once; a later call just
         * retries creation, which does nothing once a delegate exists.
         */
        private void setActivity(Activity activity) {
            this.activity = activity;
            createDelegateIfReady();
        }

        /**
         * Before the delegate exists, callbacks are only queued. They are delivered by createDelegateIfReady()
         * both the activity and the listener are present.
         */
        public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
            if (getDelegate() != null) {
                getDelegate().getStreetViewPanoramaAsync(callback);
            } else {
                this.pendingCallbacks.add(callback);
            }
        }

        @Override
        protected void createDelegate(DelegateCreatedListener<LifecycleDelegate> creator) {
            this.createdListener = creator;
            createDelegateIfReady();
        }

        // Creates the remote delegate once both the activity and the listener are set, then hands over queued callbacks.
        public void createDelegateIfReady() {
            // Both setActivity and createDelegate call this, so whichever arrives second creates the
            // delegate. The getDelegate() check means the delegate is created at most once, even
            // if it runs again from getRemoteDelegate() or onInflate.
            if (this.activity != null && this.createdListener != null && getDelegate() == null) {
                try {
                    MapsInitializer.initialize(this.activity);
                    StreetViewPanoramaFragmentDelegate remoteDelegate = CreatorFactory.getCreator(this.activity)
                            .newStreetViewPanoramaFragmentDelegate(ObjectWrapperImpl.wrap(this.activity));
                    // The loop below reads the delegate back through getDelegate(), so it runs
                    // only after the listener has been notified.
                    this.createdListener.onDelegateCreated(new LifecycleDelegate(this.fragment, remoteDelegate));
                    // Callbacks queued before the delegate existed are handed over in the order
                    // they were queued. The list is then cleared, so a later call cannot
                    // deliver them twice.
                    for (OnStreetViewPanoramaReadyCallback pending : this.pendingCallbacks) {
                        getDelegate().getStreetViewPanoramaAsync(pending);
                    }
                    this.pendingCallbacks.clear();
                } catch (RemoteException e) {
                    // An exception during creation is thrown before the loop, so queued callbacks
                    // stay in the list and a later createDelegateIfReady call can still deliver
                    // them.
                    throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
                } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
                    // Play services unavailable: the delegate stays unset.
                }
            }
        }
    }

    /**
     * Adapts PanoramaLifecycleDelegate to the remote delegate; each forwarding method turns a
     * checked RemoteException into the unchecked RuntimeRemoteException.
     */
    static class LifecycleDelegate implements PanoramaLifecycleDelegate {
        private final StreetViewPanoramaFragmentDelegate remoteDelegate;
        private final Fragment fragment;

        public LifecycleDelegate(Fragment fragment, StreetViewPanoramaFragmentDelegate remoteDelegate) {
            // Both arguments pass through Preconditions.checkNotNull before being stored in fields that never change.
            this.remoteDelegate = Preconditions.checkNotNull(remoteDelegate);
            this.fragment = Preconditions.checkNotNull(fragment);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            try {
                // The inflater and container cross to the remote side wrapped, and the returned
                // wrapped object is unwrapped back into a View.
                return ObjectWrapperImpl.unwrap(this.remoteDelegate.onCreateView(ObjectWrapperImpl.wrap(inflater), ObjectWrapperImpl.wrap(container), savedInstanceState));
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        /**
         * onStart and onStop are empty, so the remote delegate never receives them.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
            try {
                // Options are passed as null here. Any options instead arrive through the
                // arguments copied in onCreate.
                this.remoteDelegate.onInflate(ObjectWrapperImpl.wrap(activity), null, savedInstanceState);
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            try {
                // A first creation has no saved state, so an empty bundle is made to carry the
                // options. Example: newInstance(options) on a fresh fragment gives null state, a
                // new bundle holding the options, then the remote onCreate.
                if (savedInstanceState == null) {
                    savedInstanceState = new Bundle();
                }
                Bundle arguments = this.fragment.getArguments();
                // Only the key's presence is checked; a fragment from the no-argument newInstance
                // has no arguments, so the remote side gets an empty bundle.
                if (arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
                    BundleUtils.putParcelable(savedInstanceState, "StreetViewPanoramaOptions", arguments.getParcelable("StreetViewPanoramaOptions"));
                }
                this.remoteDelegate.onCreate(savedInstanceState);
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void getStreetViewPanoramaAsync(final OnStreetViewPanoramaReadyCallback callback) {
            try {
                // Each ready notification wraps the remote panorama in a new StreetViewPanorama,
                // so this path never reuses the cached field used by getStreetViewPanorama.
                this.remoteDelegate.getStreetViewPanoramaAsync(new StreetViewPanoramaReadyCallback.Stub() {
                    @Override
                    public void onStreetViewPanoramaReady(StreetViewPanoramaDelegate panoramaDelegate) {
                        callback.onStreetViewPanoramaReady(new StreetViewPanorama(panoramaDelegate));
                    }
                });
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void onResume() {
            try {
                this.remoteDelegate.onResume();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle savedInstanceState) {
            try {
                this.remoteDelegate.onSaveInstanceState(savedInstanceState);
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void onPause() {
            try {
                this.remoteDelegate.onPause();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroyView() {
            try {
                this.remoteDelegate.onDestroyView();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void onDestroy() {
            try {
                this.remoteDelegate.onDestroy();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void onLowMemory() {
            try {
                this.remoteDelegate.onLowMemory();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        /**
         * Read by the fragment's getRemoteDelegate, which serves the deprecated synchronous
         * getter.
         */
        public StreetViewPanoramaFragmentDelegate getRemoteDelegate() {
            return this.remoteDelegate;
        }
    }

    public StreetViewPanoramaFragment() {
        // The helper gets this fragment so the LifecycleDelegate it creates can read the fragment
        // arguments in onCreate.
        this.helper = new LifecycleHelper(this);
    }

    /**
     * Sets no arguments, so onCreate finds no options key.
     */
    public static StreetViewPanoramaFragment newInstance() {
        return new StreetViewPanoramaFragment();
    }

    /**
     * The options are stored under the same "StreetViewPanoramaOptions" key that onCreate in the
     * inner class reads back before onCreate.
     */
    public static StreetViewPanoramaFragment newInstance(StreetViewPanoramaOptions options) {
        StreetViewPanoramaFragment result = new StreetViewPanoramaFragment();
        Bundle args = new Bundle();
        args.putParcelable("StreetViewPanoramaOptions", options);
        result.setArguments(args);
        return result;
    }

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        // The queue behind this call is a plain ArrayList with no locking, so this check keeps it
        // on one thread.
        Preconditions.checkMainThread("getStreetViewPanoramaAsync() must be called on the main thread");
        this.helper.getStreetViewPanoramaAsync(callback);
    }

    /**
     * This calls createDelegateIfReady() first so that a delegate is attempted even if no callback was requested. It
     * returns null when creation has not succeeded.
     */
    protected StreetViewPanoramaFragmentDelegate getRemoteDelegate() {
        this.helper.createDelegateIfReady();
        if (this.helper.getDelegate() == null) {
            return null;
        }
        return this.helper.getDelegate().getRemoteDelegate();
    }

    @Deprecated
    public final StreetViewPanorama getStreetViewPanorama() {
        StreetViewPanoramaFragmentDelegate remoteDelegate = getRemoteDelegate();
        if (remoteDelegate == null) {
            return null;
        }
        try {
            StreetViewPanoramaDelegate panoramaDelegate = remoteDelegate.getStreetViewPanorama();
            if (panoramaDelegate == null) {
                return null;
            }
            // Comparing binders decides reuse. Two calls that get the same remote panorama return
            // the same wrapper object, while a different binder causes a new wrapper to replace
            // the cache.
            if (this.panorama == null || this.panorama.getDelegate().asBinder() != panoramaDelegate.asBinder()) {
                this.panorama = new StreetViewPanorama(panoramaDelegate);
            }
            return this.panorama;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The class loader is set before super reads the bundle, so parcelables from this
            // library, such as the options, can be unmarshalled.
            savedInstanceState.setClassLoader(StreetViewPanoramaFragment.class.getClassLoader());
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Supplying the activity may create the delegate right away if the listener is already
        // set.
        this.helper.setActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.helper.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Teardown calls reach the helper before super, the reverse of onResume, which calls super
        // first.
        this.helper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.helper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // The activity is set before onInflate is forwarded, so the delegate may already exist.
        // The empty Bundle stands in for attrs, and LifecycleDelegate.onInflate passes null to the
        // remote side in its place.
        this.helper.setActivity(activity);
        this.helper.onInflate(activity, new Bundle(), savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        this.helper.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        this.helper.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.helper.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // As in onActivityCreated, the class loader is set before super and the helper write
            // into the bundle.
            outState.setClassLoader(StreetViewPanoramaFragment.class.getClassLoader());
        }
        super.onSaveInstanceState(outState);
        // The remote delegate writes its state after super has written the fragment's own.
        this.helper.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle args) {
        // Only calls super.
        super.setArguments(args);
    }
}
