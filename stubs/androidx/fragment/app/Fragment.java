// Stand-in for androidx Fragment (Jetpack): a host activity and a view made by onCreateView.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Fragment {
    FragmentActivity host;
    View view;
    public final FragmentActivity getActivity() { return host; }
    public Context getContext() { return host; }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return new FrameLayout(getContext()); }
}
