/*
 * Supplies the HTTP stack as a chain. A logging interceptor and an APIRequestInterceptor go into
 * an OkHttpClient, that client goes into a Retrofit instance, and Retrofit creates the IHaterAPI
 * service. Each method builds a new object from its arguments and keeps no state, so whether
 * instances are shared depends on whoever calls these methods.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.solderia.hater.R;
import com.solderia.hater.network.adapters.RetryCallAdapterFactory;
import com.solderia.hater.network.api.APIRequestInterceptor;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.utils.GsonSerializer;

import dagger.Lazy;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings({"WeakerAccess", "unused"})
public class NetworkModule {

    // ---------- service ----------
    IHaterAPI provideHaterApi(Retrofit retrofit){
        // Retrofit creates an implementation of the IHaterAPI interface that uses this Retrofit's
        // base URL, converter, call adapters and client.
        return retrofit.create(IHaterAPI.class);
    }

    // ---------- retrofit ----------

    /**
     * retrofit (for connect with http)
     * @param application application
     * @param client client
     * @return retrofit api
     */
    Retrofit provideRetrofit(Application application, OkHttpClient client){
        // Read from a string resource; Retrofit's builder throws if it is not a valid HTTP or
        // HTTPS URL.
        String baseURL = application.getString(R.string.baseURL);

        // Added call adapter factories are consulted before Retrofit's built-in ones, so
        // RetryCallAdapterFactory gets the first chance to adapt each call.
        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .addCallAdapterFactory(RetryCallAdapterFactory.getInstance())
                .addConverterFactory(GsonConverterFactory.create(GsonSerializer.getGson()))
                .client(client)
                .build();
    }

    /**
     * http client
     * @param loggingInterceptor http logger
     * @param apiRequestInterceptor api intercepter
     * @return http client
     */
    OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor,
                                        APIRequestInterceptor apiRequestInterceptor) {
        // Application interceptors run in the order added, so the logger sees each request before
        // the API interceptor changes it.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(apiRequestInterceptor)
                .build();
    }


    HttpLoggingInterceptor provideLoggingInterceptor(){
        // Level NONE disables logging; raise the level to print requests and responses.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
    }


    APIRequestInterceptor provideApiRequestInterceptor(Application application, SessionManager userManager,
                                                       Lazy<TokenService> auth){
        // Hands over the application context rather than the Application, and keeps TokenService
        // as a Lazy so it is resolved only when the interceptor uses it.
        return new APIRequestInterceptor(application.getApplicationContext(), userManager, auth);
    }

}
