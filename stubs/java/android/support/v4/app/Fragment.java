// Stand-in for the Android Support Library's Fragment: a plain object backed by a platform android.app.Fragment host that forwards its lifecycle here.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * The platform fragment manager only knows platform fragments, so each support fragment owns a
 * platform "host" fragment that the platform manager attaches, and that host calls back into the
 * support fragment for every lifecycle step. getActivity() can therefore return FragmentActivity.
 */
public class Fragment {

    static final String KEY_CLASS = "android.support.v4.app.Fragment.class";
    static final String KEY_ARGS = "android.support.v4.app.Fragment.args";

    // Set while a fragment is being recreated for a host the platform restored from saved state.
    private static android.app.Fragment pendingHost;

    final android.app.Fragment host;

    public Fragment() {
        if (pendingHost != null) {
            host = pendingHost;
            pendingHost = null;
        } else {
            host = createHost();
            Bundle hostArgs = new Bundle();
            hostArgs.putString(KEY_CLASS, getClass().getName());
            host.setArguments(hostArgs);
        }
        setOwner(host, this);
    }

    /** Creates the platform fragment that stands for this one; DialogFragment uses a dialog host. */
    android.app.Fragment createHost() {
        return new Host();
    }

    static void setOwner(android.app.Fragment host, Fragment owner) {
        if (host instanceof Host) {
            ((Host) host).owner = owner;
        } else if (host instanceof DialogFragment.DialogHost) {
            ((DialogFragment.DialogHost) host).owner = owner;
        }
    }

    /** Returns the support fragment behind a platform fragment, or null if it is not a host. */
    static Fragment ownerOf(android.app.Fragment host) {
        if (host instanceof Host) {
            return ((Host) host).owner;
        } else if (host instanceof DialogFragment.DialogHost) {
            return ((DialogFragment.DialogHost) host).owner;
        }
        return null;
    }

    /** Recreates the support fragment for a host the platform instantiated from saved state. */
    static Fragment restoreOwner(android.app.Fragment host) {
        String className = host.getArguments().getString(KEY_CLASS);
        pendingHost = host;
        try {
            return (Fragment) Class.forName(className, true, host.getClass().getClassLoader())
                    .getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to recreate fragment " + className, e);
        } finally {
            pendingHost = null;
        }
    }

    /** Creates the named fragment class through its public no-argument constructor. */
    public static Fragment instantiate(Context context, String className, Bundle args) {
        try {
            Fragment fragment = (Fragment) Class.forName(className, true, context.getClassLoader())
                    .getConstructor().newInstance();
            if (args != null) {
                args.setClassLoader(fragment.getClass().getClassLoader());
                fragment.setArguments(args);
            }
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new InstantiationException("Unable to instantiate fragment " + className
                    + ": make sure class name exists, is public, and has a public empty constructor", e);
        }
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) host.getActivity();
    }

    public Context getContext() {
        return getActivity();
    }

    public final Bundle getArguments() {
        return host.getArguments().getBundle(KEY_ARGS);
    }

    /**
     * This stub only writes the bundle into the host's arguments and never checks state. The
     * library's setArguments throws IllegalStateException once the fragment is already active.
     */
    public void setArguments(Bundle args) {
        host.getArguments().putBundle(KEY_ARGS, args);
    }

    public final FragmentManager getFragmentManager() {
        return FragmentManager.wrap(host.getFragmentManager());
    }

    public final FragmentManager getChildFragmentManager() {
        return FragmentManager.wrap(host.getChildFragmentManager());
    }

    public final Fragment getParentFragment() {
        return ownerOf(host.getParentFragment());
    }

    public View getView() {
        return host.getView();
    }

    public final boolean isAdded() {
        return host.isAdded();
    }

    public final boolean isResumed() {
        return host.isResumed();
    }

    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return host.getLayoutInflater();
    }

    public final Resources getResources() {
        return host.getResources();
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return host.getString(resId, formatArgs);
    }

    public final CharSequence getText(int resId) {
        return host.getText(resId);
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        host.setHasOptionsMenu(hasMenu);
    }

    public void setRetainInstance(boolean retain) {
        host.setRetainInstance(retain);
    }

    public final boolean getRetainInstance() {
        return host.getRetainInstance();
    }

    public boolean getUserVisibleHint() {
        return host.getUserVisibleHint();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        host.setUserVisibleHint(isVisibleToUser);
    }

    public void setMenuVisibility(boolean menuVisible) {
        host.setMenuVisibility(menuVisible);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /**
     * The request code goes straight to the platform fragment with no range check. With the
     * library, a code that uses more than the lower 16 bits makes FragmentActivity throw
     * IllegalArgumentException.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public void registerForContextMenu(View view) {
        host.registerForContextMenu(view);
    }

    // Lifecycle callbacks, called by the host after the platform's own bookkeeping.

    public void onAttach(Context context) {
        Activity activity = getActivity();
        if (activity != null) {
            onAttach(activity);
        }
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().onCreateContextMenu(menu, v, menuInfo);
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    public static class InstantiationException extends RuntimeException {

        public InstantiationException(String message, Exception cause) {
            super(message, cause);
        }
    }

    /** The platform fragment that the platform manager attaches in place of a support fragment. */
    public static class Host extends android.app.Fragment {

        Fragment owner;

        public Host() {
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (owner == null) {
                owner = restoreOwner(this);
            }
            owner.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            owner.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            owner.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            owner.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onViewStateRestored(Bundle savedInstanceState) {
            super.onViewStateRestored(savedInstanceState);
            owner.onViewStateRestored(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            owner.onResume();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            owner.onSaveInstanceState(outState);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            owner.onConfigurationChanged(newConfig);
        }

        @Override
        public void onPause() {
            super.onPause();
            owner.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            owner.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            owner.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            owner.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            owner.onDetach();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            owner.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            owner.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return owner.onOptionsItemSelected(item);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            owner.onCreateContextMenu(menu, v, menuInfo);
        }

        @Override
        public boolean onContextItemSelected(MenuItem item) {
            return owner.onContextItemSelected(item);
        }
    }
}
