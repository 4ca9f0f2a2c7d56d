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
public class l extends Fragment {
    private final b a;
    private StreetViewPanorama b_3;

    static class b extends DelegateLifecycleHelper<l.a> {
        protected DelegateCreatedListener<l.a> a;
        private Activity c;
        private final List<OnStreetViewPanoramaReadyCallback> d;
        private final Fragment b;

        b(Fragment fragment) {
            this.d = new ArrayList();
            this.b = fragment;
        }

        private void a(Activity activity) {
            this.c = activity;
            i();
        }

        /**
         * Before the delegate exists, callbacks are only queued. They are delivered by i() once
         * both the activity and the listener are present.
         */
        public void a(OnStreetViewPanoramaReadyCallback callback) {
            if (getDelegate() != null) {
                getDelegate().a(callback);
            } else {
                this.d.add(callback);
            }
        }

        @Override
        protected void a(DelegateCreatedListener<l.a> creator) {
            this.a = creator;
            i();
        }

        // Creates the remote delegate once both the activity and the listener are set, then hands over queued callbacks.
        public void i() {
            // Both a(Activity) and a(listener) call this, so whichever arrives second creates the
            // delegate. The getDelegate() check means the delegate is created at most once, even
            // if i() runs again from b() or onInflate.
            if (this.c != null && this.a != null && getDelegate() == null) {
                try {
                    MapsInitializer.initialize(this.c);
                    StreetViewPanoramaFragmentDelegate remoteDelegate = CreatorFactory.getCreator(this.c)
                            .newStreetViewPanoramaFragmentDelegate(ObjectWrapperImpl.wrap(this.c));
                    this.a.onDelegateCreated(new l.a(this.b, remoteDelegate));
                    // Callbacks queued before the delegate existed are handed over in the order
                    // they were queued. The list is then cleared, so a later i() call cannot
                    // deliver them twice.
                    for (OnStreetViewPanoramaReadyCallback pending : this.d) {
                        getDelegate().a(pending);
                    }
                    this.d.clear();
                } catch (RemoteException e) {
                    // A RemoteException is wrapped and rethrown instead of being returned to
                    // callers as a checked exception. Every remote call in this file follows the
                    // same pattern.
                    throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
                } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
                    // Play services unavailable: the delegate stays unset.
                }
            }
        }
    }

    static class a implements PanoramaLifecycleDelegate {
        private final StreetViewPanoramaFragmentDelegate b;
        private final Fragment a;

        public a(Fragment fragment, StreetViewPanoramaFragmentDelegate remoteDelegate) {
            // Both arguments pass through Preconditions.checkNotNull before being stored in fields that never change.
            this.b = Preconditions.checkNotNull(remoteDelegate);
            this.a = Preconditions.checkNotNull(fragment);
        }

        @Override
        public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            try {
                return (View) ObjectWrapperImpl.unwrap(this.b.onCreateView(ObjectWrapperImpl.wrap(inflater), ObjectWrapperImpl.wrap(container), savedInstanceState));
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void a() {
        }

        @Override
        public void a(Activity activity, Bundle attrs, Bundle savedInstanceState) {
            try {
                // Options are passed as null here. Any options instead arrive through the
                // arguments copied in a(Bundle).
                this.b.onInflate(ObjectWrapperImpl.wrap(activity), (StreetViewPanoramaOptions) null, savedInstanceState);
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void a(Bundle savedInstanceState) {
            try {
                if (savedInstanceState == null) {
                    savedInstanceState = new Bundle();
                }
                Bundle arguments = this.a.getArguments();
                // Options passed through the fragment arguments are copied into the bundle given
                // to the remote onCreate. A null saved state is replaced by an empty Bundle first,
                // so the copy always has a target.
                if (arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
                    BundleUtils.putParcelable(savedInstanceState, "StreetViewPanoramaOptions", arguments.getParcelable("StreetViewPanoramaOptions"));
                }
                this.b.onCreate(savedInstanceState);
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void a(final OnStreetViewPanoramaReadyCallback callback) {
            try {
                this.b.getStreetViewPanoramaAsync(new StreetViewPanoramaReadyCallback.Stub() {
                    @Override
                    public void a(StreetViewPanoramaDelegate panoramaDelegate) {
                        callback.onStreetViewPanoramaReady(new StreetViewPanorama(panoramaDelegate));
                    }
                });
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void b() {
            try {
                this.b.onResume();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void b(Bundle savedInstanceState) {
            try {
                this.b.onSaveInstanceState(savedInstanceState);
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void c() {
            try {
                this.b.onPause();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void d() {
        }

        @Override
        public void e() {
            try {
                this.b.onDestroyView();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void f() {
            try {
                this.b.onDestroy();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        @Override
        public void g() {
            try {
                this.b.onLowMemory();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }
        }

        public StreetViewPanoramaFragmentDelegate h() {
            return this.b;
        }
    }

    public l() {
        this.a = new b(this);
    }

    public static l a() {
        return new l();
    }

    /**
     * The options are stored under the same "StreetViewPanoramaOptions" key that a(Bundle) in the
     * inner class reads back before onCreate.
     */
    public static l a(StreetViewPanoramaOptions options) {
        l result = new l();
        Bundle args = new Bundle();
        args.putParcelable("StreetViewPanoramaOptions", options);
        result.setArguments(args);
        return result;
    }

    public void a(OnStreetViewPanoramaReadyCallback callback) {
        // The message states that this must run on the main thread. The queue in the helper is not
        // synchronised.
        Preconditions.checkMainThread("getStreetViewPanoramaAsync() must be called on the main thread");
        this.a.a(callback);
    }

    /**
     * This calls i() first so that a delegate is attempted even if no callback was requested. It
     * returns null when creation has not succeeded.
     */
    protected StreetViewPanoramaFragmentDelegate b() {
        this.a.i();
        if (this.a.getDelegate() == null) {
            return null;
        }
        return this.a.getDelegate().h();
    }

    @Deprecated
    public final StreetViewPanorama c() {
        StreetViewPanoramaFragmentDelegate remoteDelegate = b();
        if (remoteDelegate == null) {
            return null;
        }
        try {
            StreetViewPanoramaDelegate panoramaDelegate = remoteDelegate.getStreetViewPanorama();
            // The remote side may not have a panorama yet, and in that case null is passed on
            // unchanged.
            if (panoramaDelegate == null) {
                return null;
            }
            // The cached wrapper is reused only while the remote side returns the same binder. A
            // different binder gets a fresh wrapper, so callers never hold a stale object.
            if (this.b_3 == null || this.b_3.getDelegate().asBinder() != panoramaDelegate.asBinder()) {
                this.b_3 = new StreetViewPanorama(panoramaDelegate);
            }
            return this.b_3;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The class loader is set before the super call so that parcelables in the bundle can be
        // unmarshalled with the loader that knows these classes.
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(l.class.getClassLoader());
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.a.a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.a.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.a.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        this.a.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.a.onDestroyView();
        super.onDestroyView();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // onInflate can run before onAttach, so the activity is recorded here as well. That lets
        // the delegate be created as early as possible.
        this.a.a(activity);
        // An empty bundle is passed as the attributes. The inner class's onInflate ignores it and
        // sends null options to the remote side.
        Bundle attributes = new Bundle();
        this.a.onInflate(activity, attributes, savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        this.a.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        this.a.onPause();
        super.onPause();
    }

    /**
     * On resume the framework runs first and the delegate second. Pause, destroy, destroy-view and
     * low-memory use the reverse order, delegate first, so teardown mirrors setup.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.a.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The loader is set before both the framework and the delegate write state, so the bundle
        // is consistent for a later restore.
        if (outState != null) {
            outState.setClassLoader(l.class.getClassLoader());
        }
        super.onSaveInstanceState(outState);
        this.a.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }
}
