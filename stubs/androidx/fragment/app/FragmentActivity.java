// Stand-in for androidx FragmentActivity (Jetpack): support fragment manager and <fragment> layout tags.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private final FragmentManager fm = new FragmentManager();
    public FragmentManager getSupportFragmentManager() { return fm; }
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) return super.onCreateView(parent, name, context, attrs);
        String cls = attrs.getAttributeValue(NS, "name");
        if (cls == null) cls = attrs.getAttributeValue(null, "class");
        int id = attrs.getAttributeResourceValue(NS, "id", View.NO_ID);
        Fragment f;
        try { f = (Fragment) Class.forName(cls, true, getClassLoader()).getConstructor().newInstance(); }
        catch (ReflectiveOperationException | RuntimeException e) { throw new IllegalStateException("Cannot instantiate fragment " + cls, e); }
        f.host = this;
        View v = f.onCreateView(LayoutInflater.from(context), parent instanceof ViewGroup ? (ViewGroup) parent : null, null);
        // A null view becomes an empty FrameLayout, where androidx throws.
        if (v == null) v = new android.widget.FrameLayout(context);
        v.setId(id);
        f.view = v;
        // A fragment with no id goes unregistered, while androidx throws unless an id, tag or
        // parent id is given.
        if (id != View.NO_ID) fm.add(id, f);
        return v;
    }
}
