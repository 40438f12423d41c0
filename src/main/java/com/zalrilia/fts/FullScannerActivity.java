/*
 * Runs the ZXing camera only while the screen is in front: onResume binds this activity as the
 * handler and starts the camera, and onPause stops it.
 */
package com.zalrilia.fts;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The camera scanner. The first code it decodes comes back as the extra "Barcode" with RESULT_OK.
 */
public class FullScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again on every resume, before the camera starts, so decodes reach
        // this activity.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        setResult(RESULT_OK, new Intent().putExtra("Barcode", result.getText()));
        // Finishes right after the first result, so later decodes never reach the caller.
        finish();
    }
}
