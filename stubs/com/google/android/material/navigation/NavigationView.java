// Stand-in for Material NavigationView: header layout plus one clickable row per menu item.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

public class NavigationView extends LinearLayout {
    public interface a_2 { boolean a(MenuItem item); }
    private final Menu menu;
    private a_2 listener;
    public NavigationView(Context c) { this(c, null); }
    public NavigationView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(c, this).getMenu();
        int header = ref(c, attrs, "headerLayout"), menuRes = ref(c, attrs, "menu");
        if (header != 0) LayoutInflater.from(c).inflate(header, this, true);
        if (menuRes != 0) new MenuInflater(c).inflate(menuRes, menu);
        // Rows are made once here, so menu changes made later through getMenu never show, unlike
        // Material, which updates its list.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(c);
            row.setText(item.getTitle());
            row.setClickable(true);
            row.setOnClickListener(v -> { if (listener != null) listener.a(item); });
            addView(row);
        }
    }
    private static int ref(Context c, AttributeSet attrs, String name) {
        int id = c.getResources().getIdentifier(name, "attr", c.getPackageName());
        if (id == 0 || attrs == null) return 0;
        TypedArray a = c.obtainStyledAttributes(attrs, new int[]{id});
        int r = a.getResourceId(0, 0);
        a.recycle();
        return r;
    }
    public Menu getMenu() { return menu; }
    public void setNavigationItemSelectedListener(a_2 l) { listener = l; }
}
