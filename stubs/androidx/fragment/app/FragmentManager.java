// Stand-in for androidx FragmentManager (Jetpack): fragments registered by container/view id.
package androidx.fragment.app;

import java.util.HashMap;

public class FragmentManager {
    private final HashMap<Integer, Fragment> byId = new HashMap<>();
    public Fragment findFragmentById(int id) { return byId.get(id); }
    public void add(int id, Fragment fragment) { byId.put(id, fragment); }
}
