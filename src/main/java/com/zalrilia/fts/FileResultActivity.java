/*
 * Fetches one file by the request id in AppController.OrderID, fills the fields and the CNIC list
 * from the answer, and keeps the file in the field file for later actions. Moving the file sends
 * the shelf and rack fields to UpdateFile after a confirming dialog. Adding a CNIC sends
 * AddDDSProfile with the stored authorization. Both actions refetch through GetData on success, so
 * the screen shows what the server stores. Scanning a shelf code only rewrites the shelf field,
 * which is sent at the next update.
 */
package com.zalrilia.fts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalrilia.fts.Api.Models.CvvResponse;
import com.zalrilia.fts.Api.Models.FileModel;
import com.zalrilia.fts.Api.Models.ProfileModel;
import com.zalrilia.fts.Api.Models.ResponseModel;
import com.zalrilia.fts.Api.Models.listModel;
import com.zalrilia.fts.Api.Models.order_response;
import com.zalrilia.fts.Api.ServerCalls;
import com.zalrilia.fts.databinding.ActivityFileResultBinding;
import com.zalrilia.fts.databinding.WarningPopupBinding;

import java.util.Collections;
import java.util.List;

/**
 * Shows one file, whose request id AppController.OrderID holds, with its CNIC profiles. The file
 * can be moved to another shelf, given a new CNIC, and shown as the code that leads back to it.
 */
public class FileResultActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any listener or callback can run.
     */
    ActivityFileResultBinding binding;
    /**
     * One progress dialog shared by the fetch and the update. Each of their callbacks dismisses it
     * whether the call succeeds or fails.
     */
    ProgressDialog PD;
    /**
     * Null until the first successful GetData. confirmUpdate, askCnic and the generate button read
     * its id, requestId and fileNo.
     */
    FileModel file;

    // A scanned shelf code (listModel JSON of type 1) becomes the file's new shelf.
    ActivityResultLauncher<Intent> scanShelfLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The scanner sets RESULT_OK only after a decode, so backing out of it gives a
                // result with no data and changes nothing.
                if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                    return;
                }
                listModel shelf = null;
                // A null extra leaves shelf null, and a malformed one throws, which the catch
                // below also turns into null.
                try {
                    shelf = new Gson().fromJson(result.getData().getStringExtra("Barcode"), listModel.class);
                } catch (Exception e) {
                    // not JSON, so not a shelf code
                }
                // The null check comes before the comparison because comparing the Integer with 1
                // unboxes it. For example, {"id":5,"type":1,"code":"S-12"} puts S-12 in the shelf
                // field, and type 2 shows "Invalid Barcode".
                if (shelf != null && shelf.getType() != null && shelf.getType() == 1) {
                    // Only the shelf text changes; rack, row and hall keep their values, and
                    // nothing is sent until the update is confirmed.
                    binding.Shelf.setText(shelf.getCode());
                } else {
                    Toast.makeText(this, "Invalid Barcode", Toast.LENGTH_SHORT).show();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFileResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppController.getInstance().currentContext = this;
        PD = new ProgressDialog(this);
        // The layout manager is set here because the adapter only arrives once the file has been
        // fetched.
        binding.cnicListView.setLayoutManager(new LinearLayoutManager(this));
        binding.btnOk.setOnClickListener(view -> ResultScreens.backToMain(this));
        binding.update.setOnClickListener(view -> confirmUpdate());
        binding.AddProfile.setOnClickListener(view -> askCnic());
        // The scanner's answer comes back through scanShelfLauncher above.
        binding.scanCode.setOnClickListener(view -> scanShelfLauncher.launch(new Intent(this, FullScannerActivity.class)));
        // Builds a type-2 code that leads back to this file, so scanShelfLauncher would not take
        // it as a shelf. For example, requestId 42 and file number F-7 give
        // {"id":42,"type":2,"code":"F-7"}.
        binding.generateCode.setOnClickListener(view -> {
            listModel code = new listModel();
            code.setId(file.getRequestId());
            code.setType(2);
            code.setCode(file.getFileNo());
            binding.ShelfCode.setText(new Gson().toJson(code));
        });
        // Fetches the file straight away; the fields show the layout's defaults until the answer
        // arrives.
        GetData();
    }

    void GetData() {
        // Without an id no call is made and no progress dialog opens.
        if (AppController.getInstance().OrderID == null) {
            return;
        }
        PD.setMessage("Getting Data, Please Wait...");
        PD.show();
        ServerCalls.getInstance().GetFile(AppController.getInstance().OrderID, new ServerCalls.OnCVVResp() {
            @Override
            public void onSuccess(CvvResponse response) {
                PD.dismiss();
                // A missing body or file counts as not found. The id is appended with no space, so
                // id 123 gives "Not Found123".
                if (response == null || response.getFile() == null) {
                    ResultScreens.showFailure(FileResultActivity.this, "Not Found" + AppController.getInstance().OrderID);
                    return;
                }
                file = response.getFile();
                binding.FileNo.setText(file.getFileNo());
                // requestId is a boxed Integer, so when it is missing String.valueOf shows the
                // text "null".
                binding.RequestId.setText(String.valueOf(file.getRequestId()));
                binding.Section.setText(file.getSection());
                binding.Serial.setText(file.getSerial());
                binding.Subject.setText(file.getSubject());
                binding.Year.setText(file.getYear());
                binding.fileType.setText(file.getFileType());
                binding.program.setText(file.getProgram());
                binding.Hall.setText(file.getHallNo());
                binding.Row.setText(file.getRowNo());
                binding.Rack.setText(file.getRackNo());
                binding.Shelf.setText(file.getShelfNo());
                // A new adapter on every fetch replaces the old list, and a null profile list
                // shows as empty.
                binding.cnicListView.setAdapter(new ProfileAdapter(response.getProfileList()));
            }

            @Override
            public void onFailed(int ErrorCode, String ErrorMessage) {
                PD.dismiss();
                ResultScreens.showFailure(FileResultActivity.this, ErrorMessage);
            }
        });
    }

    /** Asks before the file is moved to the hall, row, rack and shelf that the fields hold. */
    void confirmUpdate() {
        // The popup shows the fields' current text, which includes a scanned shelf that has not
        // yet been saved.
        WarningPopupBinding popup = WarningPopupBinding.inflate(getLayoutInflater());
        popup.title.setText("Move this file?");
        popup.fileNo.setText("File No: " + binding.FileNo.getText());
        popup.hall.setText("Hall: " + binding.Hall.getText());
        popup.Row.setText("Row: " + binding.Row.getText());
        popup.Rack.setText("Rack: " + binding.Rack.getText());
        popup.Shelve.setText("Shelf: " + binding.Shelf.getText());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(popup.getRoot()).create();
        popup.Negative.setOnClickListener(view -> dialog.dismiss());
        popup.Positive.setOnClickListener(view -> {
            dialog.dismiss();
            PD.setMessage("Updating, Please Wait...");
            PD.show();
            // Sends the file's id, not its requestId, together with the shelf and rack fields.
            // Hall and row are shown in the popup but are not sent.
            ServerCalls.getInstance().UpdateFile(String.valueOf(file.getId()), binding.Shelf.getText().toString(),
                    binding.Rack.getText().toString(), new ServerCalls.OnOrderResult() {
                        @Override
                        public void onSuccess(order_response response) {
                            PD.dismiss();
                            // Shows the server's message from the answer, then refetches so the
                            // fields hold the place the server stored.
                            Toast.makeText(FileResultActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                            GetData();
                        }

                        @Override
                        public void onFailed(int ErrorCode, String ErrorMessage) {
                            PD.dismiss();
                            ResultScreens.showFailure(FileResultActivity.this, ErrorMessage);
                        }
                    });
        });
        dialog.show();
    }

    /**
     * No progress dialog is shown here. The list simply reloads once the server accepts the CNIC.
     */
    void askCnic() {
        EditText cnic = new EditText(this);
        cnic.setHint("CNIC");
        new AlertDialog.Builder(this).setTitle("Add CNIC").setView(cnic)
                .setNegativeButton("Close", null)
                .setPositiveButton("Add", (dialog, which) -> {
                    // Surrounding spaces are trimmed, so a CNIC of only spaces counts as empty.
                    // The dialog still closes, because an AlertDialog button dismisses it on
                    // click.
                    String number = cnic.getText().toString().trim();
                    if (number.isEmpty()) {
                        Toast.makeText(this, "enter a CNIC", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The authorization comes from SharedPref, and the profile is tied to the
                    // file's id.
                    ServerCalls.getInstance().AddDDSProfile(new SharedPref(this).GetAuthorization(), file.getId(), number,
                            new ServerCalls.OnResponseResult() {
                                @Override
                                public void onSuccess(ResponseModel response) {
                                    // Refetches so the new profile appears in the list.
                                    GetData();
                                }

                                @Override
                                public void onFailed(int ErrorCode, String ErrorMessage) {
                                    ResultScreens.showFailure(FileResultActivity.this, ErrorMessage);
                                }
                            });
                }).show();
    }

    /** One row with the CNIC for each profile in the file. */
    static class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Never null: the constructor swaps a null list for an empty one.
         */
        private final List<ProfileModel> profiles;

        ProfileAdapter(List<ProfileModel> profiles) {
            this.profiles = profiles != null ? profiles : Collections.emptyList();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The row
            // is simple_list_item_1, whose root is a TextView, which onBindViewHolder casts to.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        /**
         * Each row shows only the profile's CNIC text.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(profiles.get(position).getCnic());
        }

        @Override
        public int getItemCount() {
            return profiles.size();
        }
    }
}
