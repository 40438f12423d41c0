/*
 * Startup gate: after a one-second delay it checks connectivity, fetches the app settings, and
 * then either offers an APK download for another version or continues to an automatic re-login
 * before opening MainActivity. The settings response also sets AppController.Link, the base URL
 * the main API client reads when it is first built. LoginCheck replays the stored username and
 * password; success saves the new token and roles, any failure marks the user logged out, and
 * every branch of it ends in moveMain. Connectivity and settings failures show a non-cancellable
 * dialog whose button closes the app's task.
 */
package com.zalrilia.fts;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrilia.fts.Api.Models.AppResponse;
import com.zalrilia.fts.Api.Models.OfficersModel;
import com.zalrilia.fts.Api.Models.logResponse;
import com.zalrilia.fts.Api.Models.loginRequest;
import com.zalrilia.fts.Api.ServerCalls;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppController.getInstance().currentContext = this;

        // Posting to the main looper runs the delayed check on the UI thread, where the dialogs
        // below may be shown.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            // The activity can be closed during the one-second wait, and showing a dialog on a
            // finished activity fails, so the check stops early.
            if(isFinishing() || isDestroyed()) return;
            if(isNetworkAvailable())
            {
               ProceedNext();
            }
            else
            {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);
                alertDialog.setTitle("No internet Connection!");
                alertDialog
                        .setMessage("Please connect to internet and try again.")
                        .setCancelable(false)
                        .setPositiveButton("OK", (dialog, which) -> finishAffinity());
                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        },1000);
    }


    /**
     * Reports only that an active network is connected or connecting; it does not check that the
     * server is reachable.
     */
    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    void ProceedNext()
    {
        ServerCalls.getInstance().GetAppVersion(new ServerCalls.OnAppversionResult() {
            @Override
            public void onSuccess(AppResponse respm) {

                if(respm !=null) {
                    // Must run before the main API client is first created, since that client
                    // keeps whichever base URL it saw.
                    AppController.Link = respm.getGetAppStatus().getUrl();
                   // Exact string match: "1.0.1", "0.9" or a null version all take the update
                   // branch, and only "1.0.0" continues to login.
                   if( "1.0.0".equals(respm.getGetAppStatus().getAppVersion())){
                       LoginCheck();
                   }
                   else{
                        new androidx.appcompat.app.AlertDialog.Builder(SplashActivity.this).setTitle("Update Available!").setCancelable(false)
                                .setPositiveButton("Update", (dialog, which) -> {

                                    dialog.dismiss();

                                    // The download source is fixed; only the saved file name uses
                                    // the server-reported version.
                                    downloadApk("https://files.example/Home/DownloadAttachment/118",respm.getGetAppStatus().getAppVersion());
                           }).show();
                   }
                }
                else {
                    new androidx.appcompat.app.AlertDialog.Builder(SplashActivity.this).setTitle("Something Went Wrong, Please try again later!").setCancelable(false)
                            .setPositiveButton("Ok", (dialog, which) -> {
                                dialog.dismiss();
                                finishAffinity();
                            }).show();
                }


            }

            @Override
            public void onFailed(int ErrorCode, String ErrorMessage) {
                // Transport or HTTP failure: the message is shown and the only button closes the
                // task.
                new androidx.appcompat.app.AlertDialog.Builder(SplashActivity.this).setTitle(ErrorMessage).setCancelable(false).
                setPositiveButton("Ok", (dialog, which) -> {
                    dialog.dismiss();
                    finishAffinity();
                }).show();

            }
        });

    }
    void LoginCheck()
    {
        SharedPref sharedPref = new SharedPref(getApplicationContext());
        SharedPref sp = new SharedPref(this);
        // Re-login is attempted only when a username is stored; the stored password is sent with
        // it.
        if(sp.GetLoggedInUser()!=null)
        {
            loginRequest lrm = new loginRequest();
            lrm.setUsername(sharedPref.GetLoggedInUser());
            lrm.setPassword(sharedPref.GetLoggedInPassword());
            ServerCalls.getInstance().LogIn(lrm, new ServerCalls.OnLoginResult() {
                @Override
                public void onLoggedIn(logResponse response) {
                    // Roles are stored in whatever string form getRoles().toString() produces.
                    String roles = response.getUser().getRoles().toString();
                    SharedPref sharedPref = new SharedPref(getApplicationContext());

                    // Keeps the stored username and password and replaces the token and roles with
                    // the new ones.
                    sharedPref.SaveCredentials(sharedPref.GetLoggedInUser(),sharedPref.GetLoggedInPassword(),response.getToken(),roles);
                    moveMain();
                }

                @Override
                public void onLoginFailed() {
                    // The flag is saved as the string "false", and the user still proceeds to
                    // MainActivity.
                    sharedPref.Saveloggedin("false");
                    moveMain();

                }

                @Override
                public void onRequestFailed(int ErrorCode, String ErrorMessage) {
                    sharedPref.Saveloggedin("false");
                    moveMain();
                }
            });
        }
        else{
            moveMain();
        }
    }

    /**
     * Saves the current officer's id, name and designation to SharedPref and then opens
     * MainActivity; a null body or a failure only shows a toast and stays on this screen.
     */
    void GetCurrentOffice()
    {
        ServerCalls.getInstance().GetCurrentOfficer(new SharedPref(this).GetAuthorization(),new ServerCalls.OnOfficerResult() {
            @Override
            public void onSuccess(OfficersModel resp) {
                if(resp!=null)
                {
                    new SharedPref(SplashActivity.this).SaveCurrentId(resp.getId().toString());
                    new SharedPref(SplashActivity.this).Savefullname(resp.getName());
                    new SharedPref(SplashActivity.this).SaveDesgname(resp.getDesignationName());
                    moveMain();
                }
                else
                {
                    Toast.makeText(SplashActivity.this, "error GetCurrentOfficer api", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailed(int ErrorCode, String ErrorMessage) {
                Toast.makeText(SplashActivity.this, ErrorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }


    void moveMain()
    {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }


    private void downloadApk(String apkUrl, String nextVersion) {
        // For nextVersion "1.0.1" the file is saved as "FTS(1.0.1).apk" in the public Downloads
        // folder.
        String filename = "FTS("+nextVersion+").apk";
        Uri uri = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Only queues the download, with a notification that stays after completion; nothing here
        // installs the file.
        manager.enqueue(request);
        Toast.makeText(this, "Downloading Start....", Toast.LENGTH_LONG).show();
    }


}
