/*
 * Shows the files held on one shelf. onCreate loads the saved authorization token, and GetData
 * takes the shelf id from AppController.OrderID, posts it to ServerCalls.GetDDSFiles, fills the
 * hall, row, rack and shelf labels from the first returned file, and lists all files through
 * ShelveListAdapter. Tapping a file reuses OrderID to carry that file's request id into
 * FileResultActivity. An empty result or a failed call ends in a dialog that leads back to
 * MainActivity.
 */
package com.zalrilia.fts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalrilia.fts.Api.Models.CvvResponse;
import com.zalrilia.fts.Api.Models.FileModel;
import com.zalrilia.fts.Api.Models.ShelveRequestModel;
import com.zalrilia.fts.Api.ServerCalls;
import com.zalrilia.fts.databinding.ActivityShelveResultBinding;

import java.util.List;

public class ShelveResultActivity extends AppCompatActivity implements ShelveListAdapter.ShelveListAdapterListener  {

    ActivityShelveResultBinding binding;
    /**
     * Token from SharedPref, sent with GetDDSFiles; it is null until onCreate runs.
     */
    String authorization = null;

    /**
     * Last list returned by the server; it also backs the adapter.
     */
    List<FileModel> files = null;
    ShelveListAdapter shelveList;

    ProgressDialog PD;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShelveResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers this activity as the shared current context before any server call starts.
        AppController.getInstance().currentContext = this;

        authorization = new SharedPref(this).GetAuthorization();

        PD = new ProgressDialog(this);
        binding.btnOk.setOnClickListener(view -> {
            // Clears the shared selection state this screen was opened with, so it is not carried
            // into the next visit.
            AppController.getInstance().OrderID = null;
            AppController.getInstance().isScan = false;
            AppController.getInstance().type = null;
            startActivity(new Intent(this, MainActivity.class));
        });
        // Runs last, after PD and authorization exist, because GetData uses both.
        GetData();
    }


    void GetData()
    {
        // The progress dialog is shown before the OrderID check.
        PD.setMessage("Getting Data, Please Wait...");
        PD.show();
        if(AppController.getInstance().OrderID!=null)
        {
            ShelveRequestModel request = new ShelveRequestModel();
            // OrderID must hold a decimal integer string: "42" becomes shelf id 42, while any
            // non-numeric value makes parseInt throw before the request is sent.
            request.setShelfId(Integer.parseInt(AppController.getInstance().OrderID));
            ServerCalls.getInstance().GetDDSFiles(authorization,request,new ServerCalls.OnCVVResp() {
                @Override
                public void onSuccess(CvvResponse response) {
                    // Dismissed first so that both the populated branch and the Not Found branch
                    // leave no spinner behind.
                    PD.dismiss();
                    files = response.getFileModelList();
                    // A null or empty list is treated as not found.
                    if(files!=null && files.size()>0) {
                        // The location labels come only from the first file, on the basis that
                        // every file returned shares one shelf; each label changes only when its
                        // value is non-null, otherwise it keeps the layout's text.
                        if (files.get(0).getHallNo() != null) {
                            binding.Hall.setText(files.get(0).getHallNo());
                        }

                        if (files.get(0).getRowNo() != null) {
                            binding.Row.setText(files.get(0).getRowNo());
                        }

                        if (files.get(0).getRackNo() != null) {
                            binding.Rack.setText(files.get(0).getRackNo());
                        }

                        if (files.get(0).getShelfNo() != null) {
                            binding.Shelf.setText(files.get(0).getShelfNo());
                        }

                        binding.cnicListView.setLayoutManager(new LinearLayoutManager(ShelveResultActivity.this));
                        // Caching as many views as there are files keeps every row's view
                        // off-screen without rebinding while scrolling.
                        binding.cnicListView.setItemViewCacheSize(files.size());
                        // This activity implements ShelveListAdapterListener and is passed in, so
                        // row taps reach onItemClicked.
                        shelveList = new ShelveListAdapter(files,ShelveResultActivity.this,ShelveResultActivity.this);
                        binding.cnicListView.setAdapter(shelveList);
                    }
                    else {
                        PD.dismiss();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ShelveResultActivity.this);
                        // The id is appended with no separator, so shelf 42 gives the title "Not
                        // Found42".
                        alertDialog.setTitle("Not Found"+ AppController.getInstance().OrderID);
                        // The dialog cannot be cancelled, so Ok, which opens MainActivity, is the
                        // only way out.
                        alertDialog
                                .setCancelable(false)
                                .setPositiveButton("Ok", (dialog, which) -> {
                                    dialog.dismiss();
                                    Intent intent = new Intent(ShelveResultActivity.this,MainActivity.class);
                                    startActivity(intent);
                                });
                        AlertDialog alert = alertDialog.create();
                        alert.show();
                    }
                }

                @Override
                public void onFailed(int ErrorCode, String ErrorMessage) {

                    PD.dismiss();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ShelveResultActivity.this);
                    // The server or transport error message becomes the dialog title.
                    alertDialog.setTitle(ErrorMessage);
                    alertDialog
                            .setCancelable(false)
                            .setPositiveButton("Ok", (dialog, which) -> {
                                dialog.dismiss();
                                Intent intent = new Intent(ShelveResultActivity.this,MainActivity.class);
                                startActivity(intent);
                            });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When a touch lands outside the focused EditText, focus is cleared and the keyboard
        // hidden; global visible rect and raw coordinates are both in screen space. The event is
        // still passed on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent( event );
    }

    @Override
    public void onItemClicked(int position, FileModel model) {
        // Overwrites the shelf id in OrderID with the tapped file's request id before opening
        // FileResultActivity; position is unused.
        AppController.getInstance().OrderID = String.valueOf(model.getRequestId());
        Intent intent = new Intent(this,FileResultActivity.class);
        startActivity(intent);
    }
}
