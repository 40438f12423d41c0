/*
 * Dashboard that signs a user in or out through an in-screen dialog, scans a code with
 * FullScannerActivity and routes the scanned value to a result screen. Both image buttons go
 * through checkPermission and launchActivity to the scanner. Its reply reaches
 * activityRcBarcodeResultLauncher, which writes OrderID, isScan and type into the shared
 * AppController before starting the matching screen, so those screens take their input from there.
 * Login state lives in SharedPref: the dialog fills User and Pass, login() sends them and stores
 * the token and roles, and the stored role decides whether JSON codes may be opened.
 */
package com.zalrilia.fts;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zalrilia.fts.Api.Models.OfficersModel;
import com.zalrilia.fts.Api.Models.listModel;
import com.zalrilia.fts.Api.Models.logResponse;
import com.zalrilia.fts.Api.Models.loginRequest;
import com.zalrilia.fts.Api.ServerCalls;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {


    ImageButton tracking,cnic;
    TextView login,title;
    public EditText Username, Password;
    Button Close, Save;
    LinearLayout rootLayout;
    /**
     * User and Pass are filled only by the dialog's focus listeners; null means the matching field
     * was empty when it last lost focus.
     */
    public String Token = null , User = null, Pass =null;
    AlertDialog alertDialog;
    androidx.appcompat.app.AlertDialog appCompatDialog;
    /**
     * True while the login dialog is up; ShowDialog checks it so a second tap does not stack
     * another dialog, and Close or a successful login resets it.
     */
    Boolean isShowing = false;
    ProgressDialog PD;

    private static final int RC_BARCODE_CAPTURE = 9001;
    private static final int ZXING_CAMERA_PERMISSION = 1;
    /**
     * Registered in a field initializer because a result launcher must be registered before the
     * activity is started; launchActivity opens the scanner through it.
     */
    ActivityResultLauncher<Intent> activityRcBarcodeResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {

                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String Barcode = data.getStringExtra("Barcode");

                        // OrderID takes the raw text before any branch, so routes that do not
                        // rewrite it pass the scanned value on unchanged.
                        AppController.getInstance().OrderID = Barcode;
                        AppController.getInstance().isScan = true;
                        Log.d("-------", "Barcode read: " + Barcode);
                        if (Barcode != null) {
                            // JSON codes are record-room items, dashed codes are orders, anything else is tracked
                            if (Barcode.contains("{")){
                                // Only a stored role whose text contains the record-room name may
                                // open JSON codes; a missing role counts as no access.
                                if (new SharedPref(MainActivity.this).Getrole() != null && new SharedPref(MainActivity.this).Getrole().contains("Central Record Room")){
                                    AppController.getInstance().type = "CRR";
                                    try {
                                        Gson gson = new Gson();
                                        // A parse failure lands in the catch below, which only
                                        // shows a toast; type then stays CRR and OrderID stays the
                                        // raw text.
                                        listModel scannedItem = gson.fromJson(Barcode, listModel.class);
                                        AppController.getInstance().OrderID = String.valueOf(scannedItem.getId());

                                        // getType is checked for null first because comparing it
                                        // with 1 unboxes it and would throw on null; type 1 opens
                                        // the shelf screen, anything else, including no type,
                                        // opens the file screen.
                                        if (scannedItem.getType() != null && scannedItem.getType() == 1){
                                            Intent intent = new Intent(MainActivity.this, ShelveResultActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(MainActivity.this, FileResultActivity.class);
                                            startActivity(intent);
                                        }
                                        Log.d("-------", "Barcode read: " + scannedItem.getCode());

                                    } catch (Exception e) {
                                        Toast.makeText(MainActivity.this, "Invalid Barcode", Toast.LENGTH_SHORT).show();

                                    }
                                } else {
                                    Toast.makeText(MainActivity.this, "Access Denied.", Toast.LENGTH_SHORT).show();

                                }


                            }
                            else {
                            if(Barcode.contains("-"))
                            {
                                String[] orderId=Barcode.split("-");
                                // The part after the first dash must be 1 to 9 digits, which keeps
                                // parseInt from overflowing, and below 32000. For example AB-123
                                // becomes OrderID ELR-123, while AB-40000 or AB-12x keeps the raw
                                // code; text after a second dash is dropped.
                                if(orderId.length > 1 && orderId[1].matches("\\d{1,9}") && Integer.parseInt(orderId[1]) < 32000)
                                {
                                    AppController.getInstance().OrderID="ELR-"+orderId[1];
                                    AppController.getInstance().type= "elr";
                                }
                                // The type is taken from OrderID after the possible rewrite, so a
                                // rewritten code is always elr and only an untouched one such as
                                // ESR-40000 becomes esr.
                                if (AppController.getInstance().OrderID.startsWith("ESR"))
                                    AppController.getInstance().type= "esr";
                                else
                                AppController.getInstance().type= "elr";
                                Intent intent = new Intent(MainActivity.this, OrderResultActivity.class);
                                startActivity(intent);

                            }
                            else {
                                // Codes with neither a brace nor a dash go to tracking with the
                                // raw text as OrderID.
                                AppController.getInstance().type= "track";
                                Intent intent = new Intent(MainActivity.this, TrackingResultActivity.class);
                                startActivity(intent);
                            }
                            }
                        } else {
                            // Reached when the result came back without a Barcode extra.
                            Toast.makeText(this, R.string.barcode_failure, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, R.string.barcode_failure, Toast.LENGTH_SHORT).show();
                        Log.d("-------", "No barcode captured, intent data is null");
                    }
                } else  {

                    // Any result code other than RESULT_OK, including a cancelled scan, lands
                    // here.
                    Toast.makeText(this, R.string.barcode_error, Toast.LENGTH_SHORT).show();
                }
            }
    );


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        rootLayout = findViewById(R.id.root_layout);
        // The cast requires the root layout's background to be an AnimationDrawable; the fade
        // times are in milliseconds.
        AnimationDrawable animationDrawable = (AnimationDrawable) rootLayout.getBackground();
        animationDrawable.setEnterFadeDuration(1500);
        animationDrawable.setExitFadeDuration(2000);
        animationDrawable.start();
        // Kept on the shared AppController so other code can use this activity as its context.
        AppController.getInstance().currentContext = MainActivity.this;

        tracking = findViewById(R.id.tracking);
        cnic = findViewById(R.id.cnic);
        login = findViewById(R.id.login);
        title = findViewById(R.id.title);
        // The header is built from the stored username, so a session saved earlier shows as logged
        // in at start.
        if (new SharedPref(MainActivity.this).GetLoggedInUser()!=null) {
            login.setText("Logout");
            title.setText("Welcome, "+new SharedPref(MainActivity.this).GetLoggedInUser());
            title.setVisibility(View.VISIBLE);

        } else {
            title.setText("");
            title.setVisibility(View.GONE);
        }

        tracking.setOnClickListener(v -> {
            if(!login.getText().equals("logout")) {
                checkPermission();
            }
            else
                ShowDialog();
        });

        cnic.setOnClickListener(v -> {
            if(!login.getText().equals("logout")) {
                checkPermission();
            }
            else
                ShowDialog();
        });

        // Any stored logged-in value other than false counts as a session; Logout then clears
        // every stored key, not only the credentials.
        login.setOnClickListener(v -> {
            if (new SharedPref(MainActivity.this).loggedIn() != null && !new SharedPref(MainActivity.this).loggedIn().equals("false"))
            {
                new SharedPref(MainActivity.this).Logout();
                Toast.makeText(this, "Logged out", Toast.LENGTH_SHORT).show();
                login.setText("Have an account? Login");
                title.setText("");
                title.setVisibility(View.GONE);
            }
            else
            {
               ShowDialog();
            }
        });
    }

    /**
     * Confirms before finishAffinity closes all of this task's activities; the dialog can be left
     * only through its buttons.
     */
    @Override
    public void onBackPressed() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Exit Application?");
        builder.setMessage("Click yes to exit!").setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> finishAffinity())
                .setNegativeButton("No", (dialog, which) -> dialog.cancel());
        builder.create().show();
    }

    /**
     * Without camera permission this only sends the request and returns;
     * onRequestPermissionsResult calls it again once granted, so the scanner opens on the second
     * pass. The stored role goes to the scanner as the type extra.
     */
    public void launchActivity() {
        int rc = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);
        if (rc != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    ZXING_CAMERA_PERMISSION);
            return;
        }

        Intent intent = new Intent(MainActivity.this, FullScannerActivity.class);
        intent.putExtra("type",new SharedPref(MainActivity.this).Getrole());
        activityRcBarcodeResultLauncher.launch(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replies to requests made with any other code are ignored here.
        if (requestCode != ZXING_CAMERA_PERMISSION) {
            return;
        }

        // An empty result array, which Android delivers when the request is interrupted, is
        // treated as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchActivity();
        } else {
            Toast.makeText(MainActivity.this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates edittext_dialog and rebinds the public Username, Password, Close and Save members
     * to its views on every call.
     */
    void ShowDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = inflater.inflate(R.layout.edittext_dialog, null);
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(false);
        Username = view.findViewById(R.id.username);
        Password = view.findViewById(R.id.password);
        Close = view.findViewById(R.id.Close);
        Save = view.findViewById(R.id.Save);
        // User and Pass are captured only when a field loses focus, and an empty field sets them
        // back to null; validate depends on this.
        Username.setOnFocusChangeListener((view1, b) -> {

            if ( !b && Username.isEnabled() )
            {
                if (Username.length() != 0){
                    User = Username.getText().toString();
                }
                else User=null;
            }
        });
        Password.setOnFocusChangeListener((view1, b) -> {

            if ( !b && Password.isEnabled() )
            {
                if (Password.length() != 0){
                    Pass = Password.getText().toString();
                }
                else Pass=null;
            }
        });
        if (!isShowing) {
            alertDialog = dialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            isShowing = true;
        }

        // Save checks the captured values before sending them; a failed login leaves the dialog
        // open for another try.
        Save.setOnClickListener(v -> {
            if (validate()) {
                login();
            }
        });
        Close.setOnClickListener(v -> {
            alertDialog.dismiss();
            isShowing = false;
        });
    }



    /**
     * The progress dialog cannot be cancelled, so it stays until a callback dismisses it. Success
     * saves the credentials and role, switches the header to Logout and Welcome, and closes both
     * dialogs; failure closes only the progress dialog and shows a toast.
     */
    void login(){
        PD = new ProgressDialog(MainActivity.this);
        PD.setMessage("Authenticating user, Please Wait...");
        PD.setCancelable(false);
        PD.show();
        loginRequest loginRequest = new loginRequest();
        loginRequest.setUsername(User);
        loginRequest.setPassword(Pass);
        ServerCalls.getInstance().LogIn(loginRequest, new ServerCalls.OnLoginResult() {
            @Override
            public void onLoggedIn(logResponse model) {
                String roles =model.getUser().getRoles().toString();
                new SharedPref(getApplicationContext()).SaveCredentials(User,Pass,model.getToken(),roles);
                new SharedPref(getApplicationContext()).Saveloggedin("true");
                login.setText("Logout");
                title.setText("Welcome, "+User);
                title.setVisibility(View.VISIBLE);
                isShowing = false;
                PD.dismiss();
                alertDialog.dismiss();


            }

            @Override
            public void onLoginFailed() {
                PD.dismiss();

                Toast.makeText(MainActivity.this, "Username or password is incorrect!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestFailed(int statusCode,String message) {
                PD.dismiss();
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the stored token as the authorization value; for a non-null officer it saves id, name
     * and designation, then starts a fresh MainActivity and finishes this one so the screen is
     * rebuilt.
     */
    void GetCurrentOffice() {
        ServerCalls.getInstance().GetCurrentOfficer(new SharedPref(this).GetAuthorization(), new ServerCalls.OnOfficerResult() {
            @Override
            public void onSuccess(OfficersModel model) {
                if(model != null){
                    new SharedPref(MainActivity.this).SaveCurrentId(model.getId().toString());
                    new SharedPref(MainActivity.this).Savefullname(model.getName());
                    new SharedPref(MainActivity.this).SaveDesgname(model.getDesignationName());
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailed(int statusCode,String message) {

            }
        });
    }

    /**
     * Clearing focus first fires the focus listeners, so text in the field still being edited
     * reaches User or Pass before the null checks; both checks run so both missing values are
     * reported.
     */
    public boolean validate() {
        Username.clearFocus();
        Password.clearFocus();
        boolean valid = true;

        if (User == null) {
            Toast.makeText(this, "enter a username", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if (Pass == null) {
            Toast.makeText(this, "enter a password", Toast.LENGTH_SHORT).show();
            valid = false;
        }


        return valid;
    }

    /**
     * Camera and internet are requested together through the Permissions library. If any is
     * refused, OK still calls launchActivity, which requests the camera itself when it is missing,
     * while Cancel closes every activity of the app.
     */
    void checkPermission(){
        Permissions.check(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.INTERNET},
                "Please provide permissions important to run this app...",
                new Permissions.Options().setRationaleDialogTitle("Info").setSettingsDialogTitle("Warning"),
                new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        launchActivity();
                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("Warning!");
                        builder.setMessage("App require all requested permission to run normally.").setCancelable(false)
                                .setPositiveButton("OK", (dialog, which) -> launchActivity())
                                .setNegativeButton("Cancel", (dialog, which) -> finishAffinity());
                        builder.create().show();
                    }
                });
    }

}
