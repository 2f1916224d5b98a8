/*
 * Builds MainActivity through its whole lifecycle under Robolectric and prints the visible view
 * tree of its window, then of every dialog still showing. The main looper is drained first, so
 * views filled in by posted callbacks print with their content rather than empty. print walks each
 * tree depth-first and calls itself on each child.
 */
package com.selvaren.famtrack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaren.famtrack.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric: builds MainActivity through its lifecycle and prints what its screen shows.
 * Run with README's start command; the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
        // The shown-dialog list can hold dialogs that were already dismissed, so only those still
        // showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) {
                System.out.println("== dialog ==");
                print(dialog.getWindow().getDecorView(), "");
            }
    }

    static void print(View view, String indent) {
        // An invisible or gone view returns before the child loop, so its whole subtree is left
        // out.
        if (view.getVisibility() != View.VISIBLE)
            return;
        String name = view.getClass().getSimpleName();
        // A TextView with empty text falls to the next branch and prints as a bare leaf.
        // Containers print only when their id is above 0x7f000000, and then with that id's
        // resource entry name. Only such containers indent their children by two spaces, so other
        // containers add no depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + name + ": " + ((TextView) view).getText());
        else if (!(view instanceof ViewGroup) || view.getId() != View.NO_ID && view.getId() > 0x7f000000)
            System.out.println(indent + name + (view.getId() > 0x7f000000 ? " #" + view.getResources().getResourceEntryName(view.getId()) : ""));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + (view.getId() > 0x7f000000 ? "  " : ""));
    }
}
