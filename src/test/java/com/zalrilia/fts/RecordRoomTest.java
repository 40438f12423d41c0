/*
 * Exercises the record-room screens against StandInServer after signing in as the record-room
 * user. A shelf screen lists that shelf's files and opens one on tap, and an unknown shelf gets a
 * not-found dialog. A file screen shows its file, moves it by scanning a shelf code, adds a CNIC
 * profile, generates a code and returns to the dashboard. Each screen takes its id from
 * AppController.OrderID and writes the next one there, and because server answers arrive on the
 * main looper, each check waits with TestServer.idleUntil.
 */
package com.zalrilia.fts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalrilia.fts.Api.Models.listModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordRoomTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The shelf-files and add-profile calls are refused without an issued bearer token, so a
        // session is stored first.
        TestServer.signIn("records", "records123");
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static AlertDialog shownDialog() throws InterruptedException {
        // Dialogs open only after a server answer, so this waits until the latest dialog is a
        // showing AlertDialog; the other tests reuse it.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void shelfListsItsFilesAndATapOpensOne() throws Exception {
        // Here OrderID holds the shelf id, as a string.
        AppController.getInstance().OrderID = "1";
        ShelveResultActivity activity = Robolectric.buildActivity(ShelveResultActivity.class).setup().get();
        RecyclerView list = activity.binding.cnicListView;
        // The adapter is set only once the file list has arrived.
        TestServer.idleUntil(() -> list.getAdapter() != null);
        assertEquals("H1 R1 K1 S1", text(activity.binding.Hall) + " " + text(activity.binding.Row) + " "
                + text(activity.binding.Rack) + " " + text(activity.binding.Shelf));
        // Shelf 1 holds two files in the initial records.
        assertEquals(2, list.getAdapter().getItemCount());

        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("F-1002", text(second.itemView.findViewById(R.id.fileNo)));
        // The tap must open FileResultActivity and put that file's request id, 1002, in OrderID,
        // not its record id 2.
        second.itemView.performClick();
        assertEquals(FileResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1002", AppController.getInstance().OrderID);
    }

    @Test
    public void unknownShelfIsNotFound() throws Exception {
        AppController.getInstance().OrderID = "99";
        Robolectric.buildActivity(ShelveResultActivity.class).setup();
        // Shelf 99 is not in the records; the title joins Not Found and the id with no space
        // between them.
        assertEquals("Not Found99", text(shownDialog().findViewById(androidx.appcompat.R.id.alertTitle)));
    }

    @Test
    public void fileIsShownMovedGivenACnicAndCoded() throws Exception {
        // For the file screen, OrderID holds the file's request id.
        AppController.getInstance().OrderID = "1001";
        FileResultActivity activity = Robolectric.buildActivity(FileResultActivity.class).setup().get();
        // The file field is set once GetFile has answered.
        TestServer.idleUntil(() -> activity.file != null);
        assertEquals("F-1001 Pension of A. Rehman H1 S1", text(activity.binding.FileNo) + " " + text(activity.binding.Subject)
                + " " + text(activity.binding.Hall) + " " + text(activity.binding.Shelf));
        // File 1001 starts with one CNIC profile.
        assertEquals(1, activity.binding.cnicListView.getAdapter().getItemCount());

        activity.binding.scanCode.performClick();
        // A scan that is not a JSON shelf code, such as APP7, is refused with a toast and leaves
        // the shelf unchanged.
        ScanTest.answer(activity, Activity.RESULT_OK, "APP7");
        assertEquals("Invalid Barcode", ShadowToast.getTextOfLatestToast());
        activity.binding.scanCode.performClick();
        // A JSON code of type 1 is a shelf; its code fills the shelf field.
        ScanTest.answer(activity, Activity.RESULT_OK, "{\"id\":3,\"type\":1,\"code\":\"S9\"}");
        assertEquals("S9", text(activity.binding.Shelf));

        // The rack is typed in because the server finds the target shelf by shelf and rack
        // together, and S9 lies in rack K7.
        activity.binding.Rack.setText("K7");
        activity.binding.update.performClick();
        AlertDialog confirm = shownDialog();
        assertEquals("Shelf: S9", text(confirm.findViewById(R.id.Shelve)));
        confirm.findViewById(R.id.Positive).performClick();
        // The hall changing to H2, the hall of shelf S9, shows the move was applied; the server's
        // message then appears as a toast.
        TestServer.idleUntil(() -> text(activity.binding.Hall).equals("H2"));
        assertEquals("File F-1001 moved to hall H2, row R4, rack K7, shelf S9", ShadowToast.getTextOfLatestToast());

        activity.binding.AddProfile.performClick();
        AlertDialog ask = shownDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty CNIC is refused with a toast, and the field is filled on a second try.
        assertEquals("enter a CNIC", ShadowToast.getTextOfLatestToast());
        activity.binding.AddProfile.performClick();
        ask = shownDialog();
        ((EditText) ((ViewGroup) ask.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("3520199999999");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The added CNIC raises the profile list from one entry to two.
        TestServer.idleUntil(() -> activity.binding.cnicListView.getAdapter().getItemCount() == 2);

        activity.binding.generateCode.performClick();
        // The generated code is JSON that Gson reads back as a listModel: id 1001, and a type
        // other than 1, the type that opens the shelf screen.
        listModel code = new Gson().fromJson(text(activity.binding.ShelfCode), listModel.class);
        assertEquals(Integer.valueOf(1001), code.getId());
        assertNotEquals(Integer.valueOf(1), code.getType());

        activity.binding.btnOk.performClick();
        // Ok returns to MainActivity and clears OrderID.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppController.getInstance().OrderID);
    }
}
