// Stand-in for hdodenhof CircleImageView: a plain ImageView.
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends android.widget.ImageView {
    public CircleImageView(Context c) { super(c); }
    public CircleImageView(Context c, AttributeSet a) { super(c, a); }
}
