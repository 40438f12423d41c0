/*
 * Builds three Retrofit clients, one each for the settings, authentication and main API base URLs
 * held in AppController, and exposes every one of them through the same HttpService interface.
 * Each client is created on its first request and kept in a static field, so the base URL read at
 * that moment is used for the rest of the process. SplashActivity replaces AppController.Link from
 * the settings response, so the main API client picks up that value only if it is first built
 * afterwards. Which client serves which endpoint is left to the caller, since all three return the
 * same interface.
 */
package com.zalrilia.fts.Api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalrilia.fts.Api.Models.AppResponse;
import com.zalrilia.fts.Api.Models.CvvResponse;
import com.zalrilia.fts.Api.Models.OfficersModel;
import com.zalrilia.fts.Api.Models.ResponseModel;
import com.zalrilia.fts.Api.Models.ShelveRequestModel;
import com.zalrilia.fts.Api.Models.StatusUpdateModel;
import com.zalrilia.fts.Api.Models.listModel;
import com.zalrilia.fts.Api.Models.logResponse;
import com.zalrilia.fts.Api.Models.loginRequest;
import com.zalrilia.fts.Api.Models.order_response;
import com.zalrilia.fts.Api.Models.track_response;
import com.zalrilia.fts.AppController;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class Http_api_interface {

    /**
     * Cached client for the settings base URL; stays null until getHttpAppService first runs.
     */
    private static Retrofit appClient = null;

    /**
     * Returns a new HttpService proxy on each call, backed by the one cached client, so callers
     * may keep or discard it freely.
     */
    public static HttpService getHttpAppService() {
        if (appClient == null) {
            OkHttpClient.Builder httpClient;
            // Only fields marked with Gson's Expose annotation are read or written, so model
            // fields without it are dropped in both directions; lenient mode tolerates loosely
            // formed JSON.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setLenient()
                    .create();

            // Every log line is sent to Logcat under the ok_http_response tag.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.i("ok_http_response", message));
            // BODY level logs full request and response bodies as well as headers.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The Authorization header value is masked in the log, while the bodies are still
            // printed.
            interceptor.redactHeader("Authorization");

            httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(10, TimeUnit.SECONDS);
            // The read timeout is twelve times the connect timeout: connecting fails after 10 s,
            // but a slow reply may take up to 120 s.
            httpClient.readTimeout(120, TimeUnit.SECONDS);
            httpClient.addInterceptor(interceptor);

            appClient = new Retrofit.Builder()
                    .client(httpClient.build())
                    .baseUrl(AppController.SettingsLink)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return appClient.create(HttpService.class);
    }

    /**
     * Cached client for the authentication base URL, built once by getAuthService.
     */
    private static Retrofit authClient = null;
    public static HttpService getAuthService() {
        if (authClient == null) {
            OkHttpClient.Builder httpClient;
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setLenient()
                    .create();

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.i("ok_http_response", message));
            // login bodies carry the password and token, so only the request line is logged
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(10, TimeUnit.SECONDS);
            httpClient.readTimeout(120, TimeUnit.SECONDS);
            httpClient.addInterceptor(interceptor);

            authClient = new Retrofit.Builder()
                    .client(httpClient.build())
                    .baseUrl(AppController.AuthLink)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return authClient.create(HttpService.class);
    }

    /**
     * Cached client for the main API base URL; its timeouts differ from the other two clients (30
     * s connect, 100 s read).
     */
    private static Retrofit apiClient = null;
    public static HttpService getHttpService() {
        if (apiClient == null) {
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setLenient()
                    .create();

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.i("ok_http_response", message));
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptor.redactHeader("Authorization");

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS);
            httpClient.addInterceptor(interceptor);

            apiClient = new Retrofit.Builder()
                    .client(httpClient.build())
                    .baseUrl(AppController.Link)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return apiClient.create(HttpService.class);
    }

    /**
     * Relative paths below are resolved against whichever client's base URL created the proxy;
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    public interface HttpService {

        /**
         * The query string is fixed inside the path and no Authorization header is sent.
         */
        @GET("AppStatus/GetAppSettings?Name=File Tracking")
        Call<AppResponse> getAppVersion();

        /**
         * Credentials go in the JSON body, and the key is sent in an AuthKey header rather than
         * Authorization.
         */
        @POST("api/Authenticate/JWToken")
        Call<logResponse> Login(@Header("AuthKey") String authKey, @Body loginRequest lrm);

        @GET("api/Root/GetPandSOfficers/fts")
        Call<List<OfficersModel>> getMarksTo(@Header("Authorization") String AuthKey);

        @GET("api/Root/GetCurrentOfficer")
        Call<OfficersModel> GetCurrentOfficer(@Header("Authorization") String AuthKey);

        @GET("api/Root/GetProgram")
        Call<List<listModel>> GetProgram(@Header("Authorization") String AuthKey);

        /**
         * Retrofit substitutes the Integer into the path segment and refuses a null value with an
         * IllegalArgumentException before sending.
         */
        @GET("api/Root/GetSection/{programId}")
        Call<List<listModel>> GetSection(@Header("Authorization") String AuthKey, @Path("programId") Integer rid);

        @GET("api/Root/GetFileType")
        Call<List<listModel>> GetFileType(@Header("Authorization") String AuthKey);

        @GET("api/Root/GetFileSubType/{typeId}")
        Call<List<listModel>> GetFileSubType(@Header("Authorization") String AuthKey,@Path("typeId") Integer rid);

        @GET("api/Public/GetApplicationStatus")
        Call<List<OfficersModel>> GetApplicationStatus(@Header("Authorization") String AuthKey);

        @POST("api/Application/CreateApplicationLog")
        Call<ResponseModel> CreateApplicationLog(@Header("Authorization") String AuthKey, @Body StatusUpdateModel smm);

        /**
         * Like the other path-only lookups below, this sends no Authorization header.
         */
        @GET("api/Main/GetApplication/{code}")
        Call<track_response> gettrackRecord(@Path("code") String code);

        @GET("api/ESR/GetEsrBarcode/{code}")
        Call<order_response> getOrderData(@Path("code") String code);


        @POST("api/FilesACRs/GetDDSFiles")
        Call<CvvResponse> GetDDSFiles(@Header("Authorization") String AuthKey,@Body ShelveRequestModel lrm);

        /**
         * The body is serialized as a plain JSON array of integers, for example [3,7].
         */
        @POST("api/Application/SubmitFileMovement")
        Call<ResponseModel> SubmitFileMovement(@Header("Authorization") String AuthKey,@Body Integer[] lrm);

        /**
         * Sends a CvvResponse object back as the request body, the same type GetDDSFiles and
         * GetFile return.
         */
        @POST("api/Main/SaveFile")
        Call<ResponseModel> SaveFile(@Header("Authorization") String AuthKey,@Body CvvResponse lrm);

        @GET("api/Main/FileVerification/{id}")
        Call<order_response> FileVerification(@Path("id") String id);

        @GET("api/Main/DeleteDDSProfile/{id}")
        Call<ResponseModel> DeleteDDSProfile(@Header("Authorization") String AuthKey,@Path("id") Integer lrm);

        @GET("api/Main/GetFile/{barcode}")
        Call<CvvResponse> GetFile(@Path("barcode") String code);

        /**
         * All three inputs are Strings placed as path segments; Retrofit URL-encodes them,
         * including any slash.
         */
        @GET("api/Main/UpdateFile/{fileId}/{shelf}/{rack}")
        Call<order_response> UpdateFile(@Path("fileId") String fileId,@Path("shelf") String shelf,@Path("rack") String rack);

        /**
         * Every input travels in the path; there is no request body despite the call carrying
         * data.
         */
        @GET("api/Main/AddDDSProfile/{fileId}/{cnic}")
        Call<ResponseModel> AddDDSProfile(@Header("Authorization") String AuthKey,@Path("fileId") Integer fileId,@Path("cnic") String cnic);

    }
}
