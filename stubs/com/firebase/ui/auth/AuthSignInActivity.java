// Stand-in for FirebaseUI's sign-in screen (sign-in is not rebuilt): a name and e-mail are typed; OK signs that
// account in and returns RESULT_OK; back returns RESULT_CANCELED.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class AuthSignInActivity extends Activity {
    public EditText name;
    public EditText email;
    public Button ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        name = new EditText(this);
        name.setHint("Name");
        email = new EditText(this);
        email.setHint("E-mail");
        ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            if (email.getText().toString().trim().isEmpty()) {
                email.setError("E-mail needed");
                return;
            }
            // Unlike FirebaseUI, no provider or password is checked: the typed name and any
            // non-blank e-mail become the signed-in account.
            FirebaseAuth.getInstance().signIn(name.getText().toString().trim(), email.getText().toString());
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(name);
        layout.addView(email);
        layout.addView(ok);
        setContentView(layout);
    }
}
