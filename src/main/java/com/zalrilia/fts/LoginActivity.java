/*
 * Shows a username and password form, sends the pair to the server through ServerCalls, and on
 * success stores the returned token and roles with SharedPref before replacing itself with
 * MainActivity. A tap copies both fields into userid and userPas, validate() checks them, and only
 * then CheckLogin() runs. The asynchronous callbacks read those same fields, so they must be set
 * before the request starts. Back asks before closing the app, and a touch outside a focused text
 * field hides the keyboard.
 */
package com.zalrilia.fts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrilia.fts.Api.Models.logResponse;
import com.zalrilia.fts.Api.Models.loginRequest;
import com.zalrilia.fts.Api.ServerCalls;

public class LoginActivity extends AppCompatActivity {

    EditText edtuserid,edtpass;
    Button btnlogin;
    TextView txt;
    /**
     * The fields as they were at tap time; the login callbacks store these values, not whatever
     * the fields hold when the reply arrives.
     */
    String userid,userPas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Keeps the keyboard closed when the screen first opens, until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        edtuserid = findViewById(R.id.input_email);
        edtpass = findViewById(R.id.input_password);
        btnlogin = findViewById(R.id.btn_login);
        txt = findViewById(R.id.txt1);


        btnlogin.setOnClickListener(view -> {
            userid = edtuserid.getText().toString();
            userPas = edtpass.getText().toString();
            if (validate()){
                // Stays disabled until one of the three login callbacks turns it back on, so
                // repeated taps cannot send overlapping requests.
                btnlogin.setEnabled(false);
                CheckLogin();
            }

        });
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("Exit Application?");
        builder.setMessage("Click yes to exit!").setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> finishAffinity())
                .setNegativeButton("No", (dialog, which) -> dialog.cancel());
        builder.create().show();
    }
    /**
     * True only when an active network exists and is connected or connecting; with no network
     * getActiveNetworkInfo returns null, which gives false.
     */
    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Both fields are checked independently so each empty one gets its own error mark, and an
     * earlier mark is cleared once the field has text; a string of spaces counts as filled.
     */
    public boolean validate() {

        String un = edtuserid.getText().toString();
        String pass = edtpass.getText().toString();
        boolean valid = true;
        if (un.isEmpty()) {
            edtuserid.setError("enter a username");


            valid = false;
        } else {
            edtuserid.setError(null);

        }
        if (pass.isEmpty()) {
            edtpass.setError("enter a password");
            valid = false;
        } else {
            edtpass.setError(null);

        }
        return valid;
    }

    public void CheckLogin(){
        txt.setText("");
        ProgressDialog PD = new ProgressDialog(this);
        PD.setMessage("Authenticating user, Please Wait...");
            PD.show();
            loginRequest loginRequest = new loginRequest();
            loginRequest.setUsername(userid);
            loginRequest.setPassword(userPas);
            // Every outcome dismisses the progress dialog and re-enables the button; only
            // onLoggedIn leaves this screen.
            ServerCalls.getInstance().LogIn(loginRequest, new ServerCalls.OnLoginResult() {
                @Override
                public void onLoggedIn(logResponse model) {

                    PD.dismiss();
                    btnlogin.setEnabled(true);
                    // The roles are stored as the string form of getRoles, and MainActivity later
                    // tests that string with contains.
                    String roles =model.getUser().getRoles().toString();
                    new SharedPref(getApplicationContext()).SaveCredentials(userid,userPas,model.getToken(),roles);
                    new SharedPref(getApplicationContext()).Saveloggedin("true");
                    moveMain();
                }

                @Override
                public void onLoginFailed() {
                    PD.dismiss();
                    btnlogin.setEnabled(true);
                    txt.setText("Username or password is incorrect!");
                }

                @Override
                public void onRequestFailed(int statusCode,String message) {
                    btnlogin.setEnabled(true);
                    PD.dismiss();
                    txt.setText(message);

                }
            });


    }
/**
 * finish removes the login screen, so Back from MainActivity does not return here.
 */
void moveMain() {
    Intent intent = new Intent(LoginActivity.this,MainActivity.class);
    startActivity(intent);
    finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-relative, matching the focused field's global
                // rectangle; a press inside the field leaves focus and keyboard alone.
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent( event );
    }
}
