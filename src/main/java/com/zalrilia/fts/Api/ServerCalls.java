/*
 * Wraps each Retrofit call from Http_api_interface in a listener callback. send enqueues the call,
 * routes a 2xx answer to onSuccess and any other answer to onFailed, and failure builds the
 * message text. Sign-in has its own callback because it must tell a refused login from a request
 * that failed. The typed listener interfaces only fix T for each endpoint. One shared instance is
 * reached through getInstance, and it holds no other state.
 */
package com.zalrilia.fts.Api;

import com.zalrilia.fts.Api.Models.AppResponse;
import com.zalrilia.fts.Api.Models.CvvResponse;
import com.zalrilia.fts.Api.Models.OfficersModel;
import com.zalrilia.fts.Api.Models.ResponseModel;
import com.zalrilia.fts.Api.Models.ShelveRequestModel;
import com.zalrilia.fts.Api.Models.logResponse;
import com.zalrilia.fts.Api.Models.loginRequest;
import com.zalrilia.fts.Api.Models.order_response;
import com.zalrilia.fts.Api.Models.track_response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the app's server calls and hands each answer to its listener on the main thread.
 */
public class ServerCalls {

    /** The app's key, which the sign-in server asks for in the AuthKey header. */
    private static final String AUTH_KEY = "fts-android";

    private static ServerCalls instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ServerCalls getInstance() {
        if (instance == null) {
            instance = new ServerCalls();
        }
        return instance;
    }

    /**
     * A successful answer goes to onSuccess with its body. An HTTP error goes to onFailed with its
     * status code, and a call that never reached the server with code 0 and the exception's message.
     */
    public interface OnResult<T> {
        void onSuccess(T model);

        void onFailed(int statusCode, String message);
    }

    /**
     * Each of these interfaces only names OnResult for one answer type, so callers can pass an
     * anonymous class without generics.
     */
    public interface OnAppversionResult extends OnResult<AppResponse> {
    }

    public interface OnOfficerResult extends OnResult<OfficersModel> {
    }

    public interface OnCVVResp extends OnResult<CvvResponse> {
    }

    public interface OnOrderResult extends OnResult<order_response> {
    }

    public interface OnTrackResult extends OnResult<track_response> {
    }

    public interface OnResponseResult extends OnResult<ResponseModel> {
    }

    /**
     * Sign-in has three outcomes instead of two: logged in, refused, or the request itself failed.
     */
    public interface OnLoginResult {
        void onLoggedIn(logResponse model);

        /** The server refused the username or password. */
        void onLoginFailed();

        void onRequestFailed(int statusCode, String message);
    }

    public void LogIn(loginRequest lrm, OnLoginResult listener) {
        Http_api_interface.getAuthService().Login(AUTH_KEY, lrm).enqueue(new Callback<logResponse>() {
            @Override
            public void onResponse(Call<logResponse> call, Response<logResponse> response) {
                // Counts as signed in only when the answer is 2xx, has a body, and that body has a
                // token.
                if (response.isSuccessful() && response.body() != null && response.body().getToken() != null) {
                    listener.onLoggedIn(response.body());
                } else if (response.isSuccessful() || response.code() == 401) {
                    listener.onLoginFailed();
                } else {
                    listener.onRequestFailed(response.code(), failure("Sign-in", response));
                }
            }

            @Override
            public void onFailure(Call<logResponse> call, Throwable t) {
                // The call never got an answer, so the code is 0. Throwable.getMessage may be
                // null.
                listener.onRequestFailed(0, t.getMessage());
            }
        });
    }

    /**
     * Uses the app-settings service and sends no token, so it can run before sign-in.
     */
    public void GetAppVersion(OnAppversionResult listener) {
        send(Http_api_interface.getHttpAppService().getAppVersion(), "Getting app settings", listener);
    }

    public void GetCurrentOfficer(String token, OnOfficerResult listener) {
        send(Http_api_interface.getHttpService().GetCurrentOfficer(token), "Getting the officer", listener);
    }

    public void GetDDSFiles(String token, ShelveRequestModel lrm, OnCVVResp listener) {
        send(Http_api_interface.getHttpService().GetDDSFiles(token, lrm), "Getting the shelf's files", listener);
    }

    /**
     * Sends no token, unlike GetDDSFiles and AddDDSProfile.
     */
    public void GetFile(String code, OnCVVResp listener) {
        send(Http_api_interface.getHttpService().GetFile(code), "Getting the file", listener);
    }

    public void UpdateFile(String fileId, String shelf, String rack, OnOrderResult listener) {
        send(Http_api_interface.getHttpService().UpdateFile(fileId, shelf, rack), "Updating the file", listener);
    }

    public void AddDDSProfile(String token, Integer fileId, String cnic, OnResponseResult listener) {
        send(Http_api_interface.getHttpService().AddDDSProfile(token, fileId, cnic), "Adding the CNIC", listener);
    }

    public void getOrderData(String code, OnOrderResult listener) {
        // The order code goes into the failure text, for example "Getting order X failed: 404 Not
        // Found".
        send(Http_api_interface.getHttpService().getOrderData(code), "Getting order " + code, listener);
    }

    public void gettrackRecord(String code, OnTrackResult listener) {
        send(Http_api_interface.getHttpService().gettrackRecord(code), "Getting application " + code, listener);
    }

    /**
     * what names the call in failure messages, and listener gets exactly one of onSuccess or
     * onFailed.
     */
    private <T> void send(Call<T> call, String what, OnResult<T> listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    // The body can be null on a 2xx answer with no content, so listeners check it,
                    // as FileResultActivity does.
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.code(), failure(what, response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onFailed(0, t.getMessage());
            }
        });
    }

    /**
     * Builds the text from the HTTP status and its reason phrase, for example "Getting the file
     * failed: 404 Not Found".
     */
    private static String failure(String what, Response<?> response) {
        return what + " failed: " + response.code() + " " + response.message();
    }
}
