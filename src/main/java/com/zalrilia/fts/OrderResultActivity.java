/*
 * Fetches an order by the code in AppController.OrderID and shows its code, name and status. The
 * progress dialog opens in onCreate and is closed by show or by failed, whichever the answer
 * reaches. GetData is the only step a subclass replaces, as TrackingResultActivity does, keeping
 * this layout and both handlers.
 */
package com.zalrilia.fts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrilia.fts.Api.Models.order_response;
import com.zalrilia.fts.Api.ServerCalls;

/**
 * Shows the ELR or ESR order whose code AppController.OrderID holds.
 */
public class OrderResultActivity extends AppCompatActivity {

    /**
     * Found in onCreate before GetData runs, so show can always fill them.
     */
    TextView code, name, status;
    ProgressDialog PD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);
        AppController.getInstance().currentContext = this;
        code = findViewById(R.id.code);
        name = findViewById(R.id.name);
        status = findViewById(R.id.status);
        findViewById(R.id.btn_ok).setOnClickListener(view -> ResultScreens.backToMain(this));
        PD = new ProgressDialog(this);
        PD.setMessage("Getting Data, Please Wait...");
        // Shown before GetData, so it is already open when any answer arrives.
        PD.show();
        GetData();
    }

    void GetData() {
        ServerCalls.getInstance().getOrderData(AppController.getInstance().OrderID, new ServerCalls.OnOrderResult() {
            @Override
            public void onSuccess(order_response response) {
                show(response.getCode(), response.getName(), response.getStatus());
            }

            @Override
            public void onFailed(int ErrorCode, String ErrorMessage) {
                failed(ErrorMessage);
            }
        });
    }

    /**
     * The parameters shadow the fields, so the fields are reached through this.
     */
    void show(String code, String name, String status) {
        PD.dismiss();
        this.code.setText(code);
        this.name.setText(name);
        this.status.setText(status);
    }

    /**
     * Closes the progress dialog before the failure dialog replaces the screen's content.
     */
    void failed(String message) {
        PD.dismiss();
        ResultScreens.showFailure(this, message);
    }
}
