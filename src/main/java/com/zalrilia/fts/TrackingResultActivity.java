/*
 * Reuses OrderResultActivity whole and replaces only GetData with the tracking call. The parent's
 * onCreate calls GetData, so this override runs there, and its answers go to the parent's show and
 * failed, which fill the same three text views.
 */
package com.zalrilia.fts;

import com.zalrilia.fts.Api.Models.track_response;
import com.zalrilia.fts.Api.ServerCalls;

/**
 * Shows the application whose code AppController.OrderID holds, with its current status, on the
 * order screen's layout.
 */
public class TrackingResultActivity extends OrderResultActivity {

    @Override
    void GetData() {
        // Passes the same OrderID that the order screen would use, this time as the application
        // code.
        ServerCalls.getInstance().gettrackRecord(AppController.getInstance().OrderID, new ServerCalls.OnTrackResult() {
            @Override
            public void onSuccess(track_response response) {
                show(response.getCode(), response.getName(), response.getStatus());
            }

            @Override
            public void onFailed(int ErrorCode, String ErrorMessage) {
                failed(ErrorMessage);
            }
        });
    }
}
