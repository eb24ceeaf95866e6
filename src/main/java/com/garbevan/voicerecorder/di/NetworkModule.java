/*
 * Registers, in a Koin module, the objects needed to call the remote API: a Gson instance, an HTTP
 * logging interceptor, an OkHttp client, a Retrofit instance and the Retrofit-generated
 * IApiService. Each definition wraps a static provide method. The factories for dependent objects
 * first resolve their inputs from the Koin context, giving the chain HttpLoggingInterceptor to
 * OkHttpClient, then Gson and OkHttpClient to Retrofit, then Retrofit and an ApiServiceHolder to
 * IApiService. Building the API service also stores it in the holder. getModule exposes the whole
 * module as a Function0; invoking it fills a Koin context with these definitions.
 */
package com.garbevan.voicerecorder.di;

import com.garbevan.voicerecorder.data.rest.ApiServiceHolder;
import com.garbevan.voicerecorder.data.rest.IApiService;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.KoinContext;
import org.koin.core.bean.BeanDefinition;
import org.koin.dsl.context.ParameterProvider;
import org.koin.dsl.module.ModuleKt;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {

    // Singleton definitions for Gson, the logging interceptor, the HTTP client, Retrofit and the API service.
    // Each dependency is resolved with empty parameters and a lookup of the definitions registered for its type.
    private static final Function0<org.koin.dsl.context.Context> networkModule = ModuleKt.applicationContext(new Function1<org.koin.dsl.context.Context, Unit>() {
        // This runs when the module function is invoked and only adds definitions to the given
        // context. Each factory passed to a BeanDefinition runs later, when its type is resolved.
        @Override
        public Unit invoke(final org.koin.dsl.context.Context module) {
            // The empty name means Gson is looked up by type alone. PreferencesModule also
            // resolves Gson by type, so when both modules share a Koin context it receives this
            // same singleton.
            BeanDefinition<Gson> gsonDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(Gson.class), null, null, true,
                    new Function1<ParameterProvider, Gson>() {
                        @Override
                        public Gson invoke(ParameterProvider it) {
                            return NetworkModule.provideGson();
                        }
                    }, 12, null);
            module.getDefinitions().add(gsonDefinition);

            BeanDefinition<HttpLoggingInterceptor> interceptorDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null, null, true,
                    new Function1<ParameterProvider, HttpLoggingInterceptor>() {
                        @Override
                        public HttpLoggingInterceptor invoke(ParameterProvider it) {
                            return NetworkModule.provideHttpLoggingInterceptor();
                        }
                    }, 12, null);
            module.getDefinitions().add(interceptorDefinition);

            BeanDefinition<OkHttpClient> clientDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null, true,
                    new Function1<ParameterProvider, OkHttpClient>() {
                        @Override
                        public OkHttpClient invoke(ParameterProvider it) {
                            final KoinContext container = module.getKoinContext();
                            final KClass interceptorType = Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class);
                            // Requesting an OkHttpClient therefore also creates the logging
                            // interceptor if it does not exist yet. The untyped result of
                            // resolveInstance is cast to the interceptor type.
                            return NetworkModule.provideOkHttpClient((HttpLoggingInterceptor) container.resolveInstance(interceptorType,
                                    new Function0<Map<String, Object>>() {
                                        @Override
                                        public Map<String, Object> invoke() {
                                            return MapsKt.emptyMap();
                                        }
                                    },
                                    new Function0<List<BeanDefinition<?>>>() {
                                        @Override
                                        public List<BeanDefinition<?>> invoke() {
                                            // The registry search uses the same KClass as the
                                            // requested type, so the candidate definitions match
                                            // the type cast above.
                                            return container.getBeanRegistry().searchAll(interceptorType);
                                        }
                                    }));
                        }
                    }, 12, null);
            module.getDefinitions().add(clientDefinition);

            BeanDefinition<Retrofit> retrofitDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(Retrofit.class), null, null, true,
                    new Function1<ParameterProvider, Retrofit>() {
                        @Override
                        public Retrofit invoke(ParameterProvider it) {
                            final KoinContext gsonContainer = module.getKoinContext();
                            final KClass gsonType = Reflection.getOrCreateKotlinClass(Gson.class);
                            // Gson is resolved before the client, so the first Retrofit request
                            // creates Gson, then the OkHttpClient and, through it, the logging
                            // interceptor.
                            Gson gson = (Gson) gsonContainer.resolveInstance(gsonType,
                                    new Function0<Map<String, Object>>() {
                                        @Override
                                        public Map<String, Object> invoke() {
                                            return MapsKt.emptyMap();
                                        }
                                    },
                                    new Function0<List<BeanDefinition<?>>>() {
                                        @Override
                                        public List<BeanDefinition<?>> invoke() {
                                            return gsonContainer.getBeanRegistry().searchAll(gsonType);
                                        }
                                    });
                            final KoinContext clientContainer = module.getKoinContext();
                            final KClass clientType = Reflection.getOrCreateKotlinClass(OkHttpClient.class);
                            return NetworkModule.provideRetrofit(gson, (OkHttpClient) clientContainer.resolveInstance(clientType,
                                    new Function0<Map<String, Object>>() {
                                        @Override
                                        public Map<String, Object> invoke() {
                                            return MapsKt.emptyMap();
                                        }
                                    },
                                    new Function0<List<BeanDefinition<?>>>() {
                                        @Override
                                        public List<BeanDefinition<?>> invoke() {
                                            return clientContainer.getBeanRegistry().searchAll(clientType);
                                        }
                                    }));
                        }
                    }, 12, null);
            module.getDefinitions().add(retrofitDefinition);

            BeanDefinition<IApiService> apiServiceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(IApiService.class), null, null, true,
                    new Function1<ParameterProvider, IApiService>() {
                        @Override
                        public IApiService invoke(ParameterProvider it) {
                            final KoinContext retrofitContainer = module.getKoinContext();
                            final KClass retrofitType = Reflection.getOrCreateKotlinClass(Retrofit.class);
                            // Resolving Retrofit here pulls in the whole chain below it, so the
                            // first IApiService request builds every other definition in this
                            // module.
                            Retrofit retrofit = (Retrofit) retrofitContainer.resolveInstance(retrofitType,
                                    new Function0<Map<String, Object>>() {
                                        @Override
                                        public Map<String, Object> invoke() {
                                            return MapsKt.emptyMap();
                                        }
                                    },
                                    new Function0<List<BeanDefinition<?>>>() {
                                        @Override
                                        public List<BeanDefinition<?>> invoke() {
                                            return retrofitContainer.getBeanRegistry().searchAll(retrofitType);
                                        }
                                    });
                            // ApiServiceHolder has no definition in this module. Another module
                            // loaded into the same Koin context has to register one, or this
                            // resolution cannot produce the holder.
                            final KoinContext holderContainer = module.getKoinContext();
                            final KClass holderType = Reflection.getOrCreateKotlinClass(ApiServiceHolder.class);
                            // provideApiService both returns the service and hands it to the
                            // holder, so the singleton kept by Koin and the one in the holder are
                            // the same object.
                            return NetworkModule.provideApiService(retrofit, (ApiServiceHolder) holderContainer.resolveInstance(holderType,
                                    new Function0<Map<String, Object>>() {
                                        @Override
                                        public Map<String, Object> invoke() {
                                            return MapsKt.emptyMap();
                                        }
                                    },
                                    new Function0<List<BeanDefinition<?>>>() {
                                        @Override
                                        public List<BeanDefinition<?>> invoke() {
                                            return holderContainer.getBeanRegistry().searchAll(holderType);
                                        }
                                    }));
                        }
                    }, 12, null);
            // Definitions are appended in dependency order. Each factory resolves its inputs only
            // when called, so the order of these add calls does not decide creation order.
            module.getDefinitions().add(apiServiceDefinition);
            return Unit.INSTANCE;
        }
    });

    /**
     * Returns the same Function0 on every call. The definitions are built only when a caller
     * invokes it.
     */
    public static final Function0<org.koin.dsl.context.Context> getModule() {
        return networkModule;
    }

    /**
     * Sets the timeouts as connect 30 s, read 60 s and write 120 s. Writes therefore get twice the
     * read limit and four times the connect limit.
     */
    public static final OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(1L, TimeUnit.MINUTES);
        builder.writeTimeout(2L, TimeUnit.MINUTES);
        OkHttpClient client = builder.build();
        return client;
    }

    /**
     * retrofit.create builds an implementation of IApiService from the Retrofit configuration.
     * Every call through it uses the base URL, Gson converter and RxJava 2 adapter set in
     * provideRetrofit.
     */
    public static final IApiService provideApiService(Retrofit retrofit, ApiServiceHolder apiServiceHolder) {
        IApiService apiService = retrofit.create(IApiService.class);
        // The service is stored before it is returned, so code reading the holder afterwards sees
        // this instance. A null holder would throw here.
        apiServiceHolder.setApiService(apiService);
        return apiService;
    }

    /**
     * The base URL comes from the system property voicerecorder.api.url, with the API server as the
     * default.
     * Retrofit requires the base URL to end with a slash. Relative endpoint paths are appended
     * after "api/", so dropping the trailing slash would cut that segment off every request.
     */
    public static final Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // GsonConverterFactory uses the injected Gson to map request and response bodies.
        // RxJava2CallAdapterFactory lets IApiService methods return RxJava 2 types such as
        // Observable or Single.
        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl(System.getProperty("voicerecorder.api.url", "https://server.example/voicerecorder/public/api/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    public static final Gson provideGson() {
        // Default Gson with no custom type adapters. As a singleton it serves both Retrofit and
        // the preferences helper.
        return new Gson();
    }

    public static final HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        // Level BODY logs request and response lines, headers and full bodies.
        HttpLoggingInterceptor loggingInterceptor = (new HttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }
}
