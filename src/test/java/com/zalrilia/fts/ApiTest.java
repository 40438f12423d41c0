/*
 * Checks, under Robolectric, that the Retrofit services build each request with the expected
 * method, path, headers and body, and that MultiColumnAdapter recycles its rows and slides each
 * one in from a side that depends on scroll direction. The request test only builds calls and
 * reads them back through sent, so nothing goes over the network. TestServer.start must still run
 * first: sent cuts TestServer.server.base off each URL, and that field is null until start has
 * run.
 */
package com.zalrilia.fts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.zalrilia.fts.Api.Http_api_interface;
import com.zalrilia.fts.Api.Models.CvvResponse;
import com.zalrilia.fts.Api.Models.MultiColumnAdapter;
import com.zalrilia.fts.Api.Models.ShelveRequestModel;
import com.zalrilia.fts.Api.Models.StatusUpdateModel;
import com.zalrilia.fts.Api.Models.logResponse;
import com.zalrilia.fts.Api.Models.loginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Request;
import okio.Buffer;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** The request that the call sends: method, URL, headers and body. */
    static String sent(Call<?> call) throws Exception {
        // Retrofit's request() builds the OkHttp request without executing it, so no server answer
        // is needed.
        Request request = call.request();
        // The body is written into an Okio buffer so it can be read back as UTF-8 text; GET calls
        // have no body and leave the buffer empty.
        Buffer body = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(body);
        }
        // Headers print as "Name: value" lines, so they are trimmed and runs of spaces are
        // collapsed; a call with no headers and no body reads as just method and path, for example
        // "GET api/Main/GetFile/1001".
        return (request.method() + " " + request.url().toString().substring(TestServer.server.base.length())
                + " " + request.headers().toString().trim() + " " + body.readUtf8()).replaceAll(" +", " ").trim();
    }

    @Test
    public void eachClientSendsTheCallsAsDeclared() throws Exception {
        TestServer.start();
        loginRequest login = new loginRequest();
        login.setUsername("u");
        login.setPassword("p");
        ShelveRequestModel shelf = new ShelveRequestModel();
        shelf.setShelfId(3);
        Http_api_interface.HttpService main = Http_api_interface.getHttpService();
        // The app name comes from the service method itself, and its space reaches the URL
        // percent-encoded as %20.
        assertEquals("GET api/AppStatus/GetAppSettings?Name=File%20Tracking", sent(Http_api_interface.getHttpAppService().getAppVersion()));
        // Login puts its first argument in an AuthKey header and sends the loginRequest as JSON
        // with username and password fields.
        assertEquals("POST api/Authenticate/JWToken AuthKey: k {\"username\":\"u\",\"password\":\"p\"}",
                sent(Http_api_interface.getAuthService().Login("k", login)));
        // The token argument goes into the Authorization header exactly as passed, with no scheme
        // added by the service.
        assertEquals("GET api/Root/GetPandSOfficers/fts Authorization: t", sent(main.getMarksTo("t")));
        assertEquals("GET api/Root/GetCurrentOfficer Authorization: t", sent(main.GetCurrentOfficer("t")));
        assertEquals("GET api/Root/GetProgram Authorization: t", sent(main.GetProgram("t")));
        assertEquals("GET api/Root/GetSection/4 Authorization: t", sent(main.GetSection("t", 4)));
        assertEquals("GET api/Root/GetFileType Authorization: t", sent(main.GetFileType("t")));
        assertEquals("GET api/Root/GetFileSubType/5 Authorization: t", sent(main.GetFileSubType("t", 5)));
        assertEquals("GET api/Public/GetApplicationStatus Authorization: t", sent(main.GetApplicationStatus("t")));
        // An empty model serializes to {} because Gson leaves out null fields.
        assertEquals("POST api/Application/CreateApplicationLog Authorization: t {}", sent(main.CreateApplicationLog("t", new StatusUpdateModel())));
        // Some calls, such as this one, send no Authorization header at all.
        assertEquals("GET api/Main/GetApplication/APP7", sent(main.gettrackRecord("APP7")));
        assertEquals("GET api/ESR/GetEsrBarcode/ESR-1", sent(main.getOrderData("ESR-1")));
        // Only shelfId was set, so it is the only field in the JSON.
        assertEquals("POST api/FilesACRs/GetDDSFiles Authorization: t {\"shelfId\":3}", sent(main.GetDDSFiles("t", shelf)));
        // An Integer array is sent as a plain JSON array.
        assertEquals("POST api/Application/SubmitFileMovement Authorization: t [3,7]", sent(main.SubmitFileMovement("t", new Integer[]{3, 7})));
        assertEquals("POST api/Main/SaveFile Authorization: t {}", sent(main.SaveFile("t", new CvvResponse())));
        assertEquals("GET api/Main/FileVerification/9", sent(main.FileVerification("9")));
        assertEquals("GET api/Main/DeleteDDSProfile/2 Authorization: t", sent(main.DeleteDDSProfile("t", 2)));
        assertEquals("GET api/Main/GetFile/1001", sent(main.GetFile("1001")));
        // The path segments follow argument order: file id, shelf, then rack.
        assertEquals("GET api/Main/UpdateFile/1/S9/K7", sent(main.UpdateFile("1", "S9", "K7")));
        assertEquals("GET api/Main/AddDDSProfile/1/352 Authorization: t", sent(main.AddDDSProfile("t", 1, "352")));
    }

    /**
     * Reads TranslateAnimation's private mFromYValue by reflection, because the class has no
     * getter for its start value; it throws if the row has no animation.
     */
    static float fromY(View row) throws Exception {
        Field from = TranslateAnimation.class.getDeclaredField("mFromYValue");
        from.setAccessible(true);
        return from.getFloat(row.getAnimation());
    }

    @Test
    public void rowsSlideInByDirectionAndAreReused() throws Exception {
        // Two empty rows are enough, because the test only looks at the row view and its
        // animation, not at the data.
        ArrayList<logResponse> rows = new ArrayList<>(Arrays.asList(new logResponse(), new logResponse()));
        MultiColumnAdapter adapter = new MultiColumnAdapter(rows, RuntimeEnvironment.getApplication());
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, parent);
        assertNotNull(row.findViewById(R.id.TInformation));
        // Position 0 shown first counts as moving forward, so the row starts at a from-Y value of
        // 1.
        assertEquals("up_from_bottom", 1f, fromY(row), 0);
        // Passing the row back as convertView must return the same view; moving from 0 to 1 keeps
        // the from-Y value of 1.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals(1f, fromY(row), 0);
        // Going back from 1 to 0 flips the start to -1, the downward slide.
        adapter.getView(0, row, parent);
        assertEquals("down_from_top", -1f, fromY(row), 0);
    }
}
