/*
 * Registers six Koin bean definitions and holds the static factory methods those definitions call:
 * Resources, AppDataManager, AppDatabase, DatabaseHolder, the device's Android ID as a String, and
 * ApiServiceHolder. The module function is built once from Bindings.instance, and configure adds
 * the definitions to whatever context builder it is invoked with. Each definition wraps a provider
 * lambda. When a type is requested, most providers ask the builder's KoinContext for each input
 * they need. Each such lookup passes a function that yields an empty parameter map and one that
 * searches the bean registry for the requested type, and the results go to the matching provide
 * method. Requests can therefore chain: AppDataManager pulls in DatabaseHolder, which pulls in
 * AppDatabase, which pulls in an Android Context.
 */
package com.garbevan.voicerecorder.di;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.data.local.db.AppDatabase;
import com.garbevan.voicerecorder.data.local.db.DatabaseHolder;
import com.garbevan.voicerecorder.data.local.prefs.AppPreferencesHelper;
import com.garbevan.voicerecorder.data.rest.ApiServiceHolder;
import com.garbevan.voicerecorder.data.rest.IApiService;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.KoinContext;
import org.koin.core.bean.BeanDefinition;
import org.koin.dsl.context.ParameterProvider;
import org.koin.dsl.module.ModuleKt;

/**
 * Holds no mutable state, only the module function and the factories. Each factory checks its
 * arguments with Kotlin's Intrinsics, which throw IllegalArgumentException naming the checked
 * argument when it is null.
 */
public final class AppModule {
    // Module that registers the app-wide providers declared in Bindings.
    private static final Function0<org.koin.dsl.context.Context> module = ModuleKt.applicationContext(Bindings.instance);

    /**
     * Returns the Resources of the given application. The check on the result throws
     * IllegalStateException if the platform returned null, so callers never receive null.
     */
    public static final Resources provideResources(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Resources resources = application.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "application.resources");
        return resources;
    }

    /**
     * Returns the same function object on every call, because the field is built once at class
     * initialisation.
     */
    public static final Function0<org.koin.dsl.context.Context> getModule() {
        return module;
    }

    /**
     * Builds a new AppDataManager from five collaborators, passed in the order the constructor
     * takes them. The null-check messages for the second and third arguments say appDbHelper and
     * preferenceHelper, not the parameter names, which matters when matching a stack trace to this
     * method.
     */
    public static final AppDataManager provideAppDataManager(IApiService iApiService, DatabaseHolder databaseHolder, AppPreferencesHelper appPreferencesHelper, Resources resources, Gson gson) {
        Intrinsics.checkParameterIsNotNull(iApiService, "iApiService");
        Intrinsics.checkParameterIsNotNull(databaseHolder, "appDbHelper");
        Intrinsics.checkParameterIsNotNull(appPreferencesHelper, "preferenceHelper");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        return new AppDataManager(iApiService, databaseHolder, appPreferencesHelper, resources, gson);
    }

    public static final AppDatabase provideAppDatabase(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Builds the database file "nwz_mvvm.db" and calls allowMainThreadQueries() on the builder before build(). The
        // null-check message on the next line names allowMainThreadQueries, so queries can run on
        // the main thread. A new database object is built on each call, so the file is shared only
        // if the registration is resolved once.
        RoomDatabase database = Room.databaseBuilder(context, AppDatabase.class, "nwz_mvvm.db").allowMainThreadQueries().build();
        Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(con\u2026inThreadQueries().build()");
        // The builder result is typed as RoomDatabase here, so the cast back is needed. It
        // succeeds because the builder was created for AppDatabase.class.
        return (AppDatabase) database;
    }

    /**
     * Wraps the given database in a new DatabaseHolder. Apart from the null check, no other work
     * happens here.
     */
    public static final DatabaseHolder provideAppDbHelper(AppDatabase appDatabase) {
        Intrinsics.checkParameterIsNotNull(appDatabase, "appDatabase");
        return new DatabaseHolder(appDatabase);
    }

    /**
     * Needs no inputs. For that reason its registration uses one shared provider instance rather
     * than one that keeps the builder.
     */
    public static final ApiServiceHolder provideAppApiHelper() {
        return new ApiServiceHolder();
    }

    /**
     * HardwareIds is suppressed because reading Settings.Secure.ANDROID_ID raises that Android
     * lint warning.
     */
    @SuppressLint({"HardwareIds"})
    public static final String provideAndroidId(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        // Reads the per-device identifier through the application's content resolver. The key
        // "android_id" is the value of Settings.Secure.ANDROID_ID.
        String string = Settings.Secure.getString(application.getContentResolver(), "android_id");
        // A null from the settings provider makes this check throw IllegalStateException instead
        // of passing null on to the String definition.
        Intrinsics.checkExpressionValueIsNotNull(string, "Settings.Secure.getStrin…ttings.Secure.ANDROID_ID)");
        return string;
    }

    /**
     * Single-argument function object that Koin runs with the module's context builder. invoke
     * casts its argument to that builder type, so any other argument throws ClassCastException.
     */
    static final class Bindings extends Lambda implements Function1 {
        /**
         * Stateless, so this one shared instance is what applicationContext receives.
         */
        public static final Bindings instance = new Bindings();

        Bindings() {
            // The 1 passed to Lambda is the function's arity, matching the single builder
            // argument.
            super(1);
        }

        @Override
        public Object invoke(Object module) {
            configure((org.koin.dsl.context.Context) module);
            return Unit.INSTANCE;
        }

        /**
         * Providers resolve their inputs only when invoked, not when added. So the order of
         * additions here need not follow the dependency order; for example, AppDataManager is
         * added before the DatabaseHolder it needs.
         */
        public final void configure(org.koin.dsl.context.Context builder) {
            Intrinsics.checkParameterIsNotNull(builder, "$receiver");
            ResourcesProvider resourcesProvider = new ResourcesProvider(builder);
            // Each definition has an empty name and a KClass key, so lookups are by type alone.
            // The remaining constructor arguments are identical for all six entries.
            builder.getDefinitions().add(new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(Resources.class), null, null, true, resourcesProvider, 12, null));
            DataManagerProvider dataManagerProvider = new DataManagerProvider(builder);
            builder.getDefinitions().add(new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(AppDataManager.class), null, null, true, dataManagerProvider, 12, null));
            DatabaseProvider databaseProvider = new DatabaseProvider(builder);
            builder.getDefinitions().add(new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null, true, databaseProvider, 12, null));
            DbHelperProvider dbHelperProvider = new DbHelperProvider(builder);
            builder.getDefinitions().add(new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(DatabaseHolder.class), null, null, true, dbHelperProvider, 12, null));
            AndroidIdProvider androidIdProvider = new AndroidIdProvider(builder);
            // The Android ID is registered under the general String type rather than a type of its
            // own, so it is found by asking for String.
            builder.getDefinitions().add(new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(String.class), null, null, true, androidIdProvider, 12, null));
            // The shared instance is used because this provider needs nothing from the builder.
            ApiHelperProvider apiHelperProvider = ApiHelperProvider.INSTANCE;
            builder.getDefinitions().add(new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(ApiServiceHolder.class), null, null, true, apiHelperProvider, 12, null));
        }

        /**
         * Keeps the builder so that each invoke fetches the KoinContext at the time of resolution,
         * then turns the resolved Application into Resources.
         */
        static final class ResourcesProvider extends Lambda<Resources> implements Function1<ParameterProvider, Resources> {
            /**
             * Set once by the constructor and read only to reach getKoinContext inside invoke.
             */
            final org.koin.dsl.context.Context builder;

            ResourcesProvider(org.koin.dsl.context.Context builder) {
                super(1);
                this.builder = builder;
            }

            @Override
            public final Resources invoke(ParameterProvider params) {
                // The parameter provider is only null-checked. Nothing is read from it, so any
                // parameters given for Resources are ignored.
                Intrinsics.checkParameterIsNotNull(params, "it");
                KoinContext container = this.builder.getKoinContext();
                // This empty-map function supplies the parameters for the Application lookup, so
                // that lookup receives none.
                EmptyMapProvider emptyMapProvider = EmptyMapProvider.INSTANCE;
                KClass type = Reflection.getOrCreateKotlinClass(Application.class);
                DependenciesProvider dependenciesProvider = new DependenciesProvider(container, type);
                // Resolves an Application from the container, casts it and passes it to
                // provideResources. If the container holds a different type under Application,
                // this cast throws ClassCastException.
                return AppModule.provideResources((Application) container.resolveInstance(type, emptyMapProvider, dependenciesProvider));
            }

            /**
             * Defers the registry search: it stores the container and the requested KClass, and
             * searches only when the container invokes it.
             */
            public static final class DependenciesProvider extends Lambda implements Function0 {
                final KoinContext koinContext;
                final KClass type;

                public DependenciesProvider(KoinContext koinContext, KClass type) {
                    super(0);
                    this.koinContext = koinContext;
                    this.type = type;
                }

                @Override
                public Object invoke() {
                    return resolveDependencies();
                }

                /**
                 * Hands back searchAll's result for the stored type unchanged. The result is every
                 * registry definition matching Application.
                 */
                public final List<BeanDefinition<?>> resolveDependencies() {
                    return this.koinContext.getBeanRegistry().searchAll(this.type);
                }
            }

            /**
             * Stateless, so one shared instance serves every Resources resolution.
             */
            public static final class EmptyMapProvider extends Lambda implements Function0 {
                public static final EmptyMapProvider INSTANCE = new EmptyMapProvider();

                public EmptyMapProvider() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return emptyMap();
                }

                /**
                 * Returns Kotlin's read-only empty map, which has no entries to pass as
                 * parameters.
                 */
                public final Map<String, Object> emptyMap() {
                    return MapsKt.emptyMap();
                }
            }
        }

        /**
         * Resolves five inputs one after another and feeds them to provideAppDataManager. If one
         * lookup fails, it throws before the later inputs are resolved.
         */
        static final class DataManagerProvider extends Lambda<AppDataManager> implements Function1<ParameterProvider, AppDataManager> {
            final org.koin.dsl.context.Context builder;

            DataManagerProvider(org.koin.dsl.context.Context builder) {
                super(1);
                this.builder = builder;
            }

            @Override
            public final AppDataManager invoke(ParameterProvider params) {
                Intrinsics.checkParameterIsNotNull(params, "it");
                // Each input is fetched from its own getKoinContext call, with its own pair of
                // helpers: an empty-map helper and a registry-search helper for that type.
                KoinContext serviceContainer = this.builder.getKoinContext();
                KClass serviceType = Reflection.getOrCreateKotlinClass(IApiService.class);
                IApiService apiService = (IApiService) serviceContainer.resolveInstance(serviceType, ApiServiceEmptyMapProvider.INSTANCE, new ApiServiceDependenciesProvider(serviceContainer, serviceType));
                KoinContext dbHelperContainer = this.builder.getKoinContext();
                KClass dbHelperType = Reflection.getOrCreateKotlinClass(DatabaseHolder.class);
                // Resolving DatabaseHolder runs DbHelperProvider, which resolves AppDatabase
                // through DatabaseProvider, which resolves a Context. One request here therefore
                // goes three definitions deep.
                DatabaseHolder databaseHolder = (DatabaseHolder) dbHelperContainer.resolveInstance(dbHelperType, DbHelperEmptyMapProvider.INSTANCE, new DbHelperDependenciesProvider(dbHelperContainer, dbHelperType));
                KoinContext preferencesContainer = this.builder.getKoinContext();
                KClass preferencesType = Reflection.getOrCreateKotlinClass(AppPreferencesHelper.class);
                AppPreferencesHelper preferencesHelper = (AppPreferencesHelper) preferencesContainer.resolveInstance(preferencesType, PreferenceHelperEmptyMapProvider.INSTANCE, new PreferenceHelperDependenciesProvider(preferencesContainer, preferencesType));
                KoinContext resourcesContainer = this.builder.getKoinContext();
                KClass resourcesType = Reflection.getOrCreateKotlinClass(Resources.class);
                Resources resources = (Resources) resourcesContainer.resolveInstance(resourcesType, ResourcesEmptyMapProvider.INSTANCE, new ResourcesDependenciesProvider(resourcesContainer, resourcesType));
                KoinContext gsonContainer = this.builder.getKoinContext();
                KClass gsonType = Reflection.getOrCreateKotlinClass(Gson.class);
                // Gson is resolved last, inline in the call, so it is fetched only after the other
                // four lookups have returned.
                return AppModule.provideAppDataManager(apiService, databaseHolder, preferencesHelper, resources, (Gson) gsonContainer.resolveInstance(gsonType, GsonEmptyMapProvider.INSTANCE, new GsonDependenciesProvider(gsonContainer, gsonType)));
            }

            /**
             * Parameter source for the AppPreferencesHelper lookup. Every invoke returns an empty
             * read-only map.
             */
            public static final class PreferenceHelperEmptyMapProvider extends Lambda implements Function0 {
                public static final PreferenceHelperEmptyMapProvider INSTANCE = new PreferenceHelperEmptyMapProvider();

                public PreferenceHelperEmptyMapProvider() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return emptyMap();
                }

                public final Map<String, Object> emptyMap() {
                    return MapsKt.emptyMap();
                }
            }

            /**
             * Holds the container and AppPreferencesHelper's KClass until the container asks for
             * matching definitions.
             */
            public static final class PreferenceHelperDependenciesProvider extends Lambda implements Function0 {
                final KoinContext koinContext;
                final KClass type;

                public PreferenceHelperDependenciesProvider(KoinContext koinContext, KClass type) {
                    super(0);
                    this.koinContext = koinContext;
                    this.type = type;
                }

                @Override
                public Object invoke() {
                    return resolveDependencies();
                }

                /**
                 * Searches the registry at call time, so a registration added after this provider
                 * was built is still found.
                 */
                public final List<BeanDefinition<?>> resolveDependencies() {
                    return this.koinContext.getBeanRegistry().searchAll(this.type);
                }
            }

            /**
             * Parameter source for the Resources lookup made while building AppDataManager. Like
             * the other empty-map helpers, it has no state.
             */
            public static final class ResourcesEmptyMapProvider extends Lambda implements Function0 {
                public static final ResourcesEmptyMapProvider INSTANCE = new ResourcesEmptyMapProvider();

                public ResourcesEmptyMapProvider() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return emptyMap();
                }

                public final Map<String, Object> emptyMap() {
                    return MapsKt.emptyMap();
                }
            }

            /**
             * Registry search for Resources. It returns the same kind of list that
             * ResourcesProvider's own search helper returns for Application.
             */
            public static final class ResourcesDependenciesProvider extends Lambda implements Function0 {
                final KoinContext koinContext;
                final KClass type;

                public ResourcesDependenciesProvider(KoinContext koinContext, KClass type) {
                    super(0);
                    this.koinContext = koinContext;
                    this.type = type;
                }

                @Override
                public Object invoke() {
                    return resolveDependencies();
                }

                public final List<BeanDefinition<?>> resolveDependencies() {
                    return this.koinContext.getBeanRegistry().searchAll(this.type);
                }
            }

            /**
             * Parameter source for the Gson lookup. Gson receives no parameters from this module.
             */
            public static final class GsonEmptyMapProvider extends Lambda implements Function0 {
                public static final GsonEmptyMapProvider INSTANCE = new GsonEmptyMapProvider();

                public GsonEmptyMapProvider() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return emptyMap();
                }

                public final Map<String, Object> emptyMap() {
                    return MapsKt.emptyMap();
                }
            }

            /**
             * Looks up Gson definitions when called. None of the six definitions added in
             * configure is keyed by Gson.
             */
            public static final class GsonDependenciesProvider extends Lambda implements Function0 {
                final KoinContext koinContext;
                final KClass type;

                public GsonDependenciesProvider(KoinContext koinContext, KClass type) {
                    super(0);
                    this.koinContext = koinContext;
                    this.type = type;
                }

                @Override
                public Object invoke() {
                    return resolveDependencies();
                }

                public final List<BeanDefinition<?>> resolveDependencies() {
                    return this.koinContext.getBeanRegistry().searchAll(this.type);
                }
            }

            /**
             * Parameter source for the IApiService lookup, which is the first input resolved for
             * AppDataManager.
             */
            public static final class ApiServiceEmptyMapProvider extends Lambda implements Function0 {
                public static final ApiServiceEmptyMapProvider INSTANCE = new ApiServiceEmptyMapProvider();

                public ApiServiceEmptyMapProvider() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return emptyMap();
                }

                public final Map<String, Object> emptyMap() {
                    return MapsKt.emptyMap();
                }
            }

            /**
             * Searches by IApiService itself, not by ApiServiceHolder. The definition added with
             * ApiHelperProvider is keyed by ApiServiceHolder.class, so this lookup does not target
             * that definition by its key.
             */
            public static final class ApiServiceDependenciesProvider extends Lambda implements Function0 {
                final KoinContext koinContext;
                final KClass type;

                public ApiServiceDependenciesProvider(KoinContext koinContext, KClass type) {
                    super(0);
                    this.koinContext = koinContext;
                    this.type = type;
                }

                @Override
                public Object invoke() {
                    return resolveDependencies();
                }

                public final List<BeanDefinition<?>> resolveDependencies() {
                    return this.koinContext.getBeanRegistry().searchAll(this.type);
                }
            }

            /**
             * Parameter source for the DatabaseHolder lookup. Its empty map is passed into the
             * DbHelperProvider resolution.
             */
            public static final class DbHelperEmptyMapProvider extends Lambda implements Function0 {
                public static final DbHelperEmptyMapProvider INSTANCE = new DbHelperEmptyMapProvider();

                public DbHelperEmptyMapProvider() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return emptyMap();
                }

                public final Map<String, Object> emptyMap() {
                    return MapsKt.emptyMap();
                }
            }

            /**
             * Registry search for DatabaseHolder. Its matches include the definition built with
             * DbHelperProvider.
             */
            public static final class DbHelperDependenciesProvider extends Lambda implements Function0 {
                final KoinContext koinContext;
                final KClass type;

                public DbHelperDependenciesProvider(KoinContext koinContext, KClass type) {
                    super(0);
                    this.koinContext = koinContext;
                    this.type = type;
                }

                @Override
                public Object invoke() {
                    return resolveDependencies();
                }

                public final List<BeanDefinition<?>> resolveDependencies() {
                    return this.koinContext.getBeanRegistry().searchAll(this.type);
                }
            }
        }

        /**
         * Builds the AppDatabase from a Context taken from the container. The Context requested is
         * android.content.Context, not the Koin builder Context held in the field.
         */
        static final class DatabaseProvider extends Lambda<AppDatabase> implements Function1<ParameterProvider, AppDatabase> {
            final org.koin.dsl.context.Context builder;

            DatabaseProvider(org.koin.dsl.context.Context builder) {
                super(1);
                this.builder = builder;
            }

            @Override
            public final AppDatabase invoke(ParameterProvider params) {
                Intrinsics.checkParameterIsNotNull(params, "it");
                KoinContext container = this.builder.getKoinContext();
                DatabaseEmptyMapProvider databaseEmptyMapProvider = DatabaseEmptyMapProvider.INSTANCE;
                // The Android Context class is requested here. The builder type is written fully
                // qualified throughout, which keeps the two Context classes apart.
                KClass type = Reflection.getOrCreateKotlinClass(Context.class);
                DatabaseDependenciesProvider databaseDependenciesProvider = new DatabaseDependenciesProvider(container, type);
                return AppModule.provideAppDatabase((Context) container.resolveInstance(type, databaseEmptyMapProvider, databaseDependenciesProvider));
            }

            /**
             * Search helper for android.content.Context definitions, used only while building the
             * database.
             */
            public static final class DatabaseDependenciesProvider extends Lambda implements Function0 {
                final KoinContext koinContext;
                final KClass type;

                public DatabaseDependenciesProvider(KoinContext koinContext, KClass type) {
                    super(0);
                    this.koinContext = koinContext;
                    this.type = type;
                }

                @Override
                public Object invoke() {
                    return resolveDependencies();
                }

                public final List<BeanDefinition<?>> resolveDependencies() {
                    return this.koinContext.getBeanRegistry().searchAll(this.type);
                }
            }

            /**
             * Parameter source for the Context lookup. The database builder gets no extra
             * arguments through Koin.
             */
            public static final class DatabaseEmptyMapProvider extends Lambda implements Function0 {
                public static final DatabaseEmptyMapProvider INSTANCE = new DatabaseEmptyMapProvider();

                public DatabaseEmptyMapProvider() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return emptyMap();
                }

                public final Map<String, Object> emptyMap() {
                    return MapsKt.emptyMap();
                }
            }
        }

        /**
         * Middle link of the AppDataManager chain: resolves AppDatabase, which runs
         * DatabaseProvider, then wraps the result in a DatabaseHolder.
         */
        static final class DbHelperProvider extends Lambda<DatabaseHolder> implements Function1<ParameterProvider, DatabaseHolder> {
            final org.koin.dsl.context.Context builder;

            DbHelperProvider(org.koin.dsl.context.Context builder) {
                super(1);
                this.builder = builder;
            }

            @Override
            public final DatabaseHolder invoke(ParameterProvider params) {
                Intrinsics.checkParameterIsNotNull(params, "it");
                KoinContext container = this.builder.getKoinContext();
                AppDatabaseEmptyMapProvider appDatabaseEmptyMapProvider = AppDatabaseEmptyMapProvider.INSTANCE;
                KClass type = Reflection.getOrCreateKotlinClass(AppDatabase.class);
                AppDatabaseDependenciesProvider appDatabaseDependenciesProvider = new AppDatabaseDependenciesProvider(container, type);
                // Each invoke resolves AppDatabase again, so whether the holder shares one
                // database depends on how the AppDatabase definition is resolved.
                return AppModule.provideAppDbHelper((AppDatabase) container.resolveInstance(type, appDatabaseEmptyMapProvider, appDatabaseDependenciesProvider));
            }

            /**
             * Search helper for AppDatabase definitions, the key DatabaseProvider's entry was
             * added under.
             */
            public static final class AppDatabaseDependenciesProvider extends Lambda implements Function0 {
                final KoinContext koinContext;
                final KClass type;

                public AppDatabaseDependenciesProvider(KoinContext koinContext, KClass type) {
                    super(0);
                    this.koinContext = koinContext;
                    this.type = type;
                }

                @Override
                public Object invoke() {
                    return resolveDependencies();
                }

                public final List<BeanDefinition<?>> resolveDependencies() {
                    return this.koinContext.getBeanRegistry().searchAll(this.type);
                }
            }

            /**
             * Parameter source for the AppDatabase lookup. It yields an empty map, as the other
             * helpers do.
             */
            public static final class AppDatabaseEmptyMapProvider extends Lambda implements Function0 {
                public static final AppDatabaseEmptyMapProvider INSTANCE = new AppDatabaseEmptyMapProvider();

                public AppDatabaseEmptyMapProvider() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return emptyMap();
                }

                public final Map<String, Object> emptyMap() {
                    return MapsKt.emptyMap();
                }
            }
        }

        /**
         * Resolves an Application and reads the device identifier from it. Like ResourcesProvider,
         * it depends on an Application being resolvable from the same container.
         */
        static final class AndroidIdProvider extends Lambda<String> implements Function1<ParameterProvider, String> {
            final org.koin.dsl.context.Context builder;

            AndroidIdProvider(org.koin.dsl.context.Context builder) {
                super(1);
                this.builder = builder;
            }

            @Override
            public final String invoke(ParameterProvider params) {
                Intrinsics.checkParameterIsNotNull(params, "it");
                KoinContext container = this.builder.getKoinContext();
                AndroidIdEmptyMapProvider androidIdEmptyMapProvider = AndroidIdEmptyMapProvider.INSTANCE;
                KClass type = Reflection.getOrCreateKotlinClass(Application.class);
                AndroidIdDependenciesProvider androidIdDependenciesProvider = new AndroidIdDependenciesProvider(container, type);
                // The result goes through provideAndroidId, so a null identifier throws there
                // rather than reaching Koin.
                return AppModule.provideAndroidId((Application) container.resolveInstance(type, androidIdEmptyMapProvider, androidIdDependenciesProvider));
            }

            /**
             * Search helper for Application definitions made while producing the Android ID.
             */
            public static final class AndroidIdDependenciesProvider extends Lambda implements Function0 {
                final KoinContext koinContext;
                final KClass type;

                public AndroidIdDependenciesProvider(KoinContext koinContext, KClass type) {
                    super(0);
                    this.koinContext = koinContext;
                    this.type = type;
                }

                @Override
                public Object invoke() {
                    return resolveDependencies();
                }

                public final List<BeanDefinition<?>> resolveDependencies() {
                    return this.koinContext.getBeanRegistry().searchAll(this.type);
                }
            }

            /**
             * Parameter source for the Application lookup behind the Android ID.
             */
            public static final class AndroidIdEmptyMapProvider extends Lambda implements Function0 {
                public static final AndroidIdEmptyMapProvider INSTANCE = new AndroidIdEmptyMapProvider();

                public AndroidIdEmptyMapProvider() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return emptyMap();
                }

                public final Map<String, Object> emptyMap() {
                    return MapsKt.emptyMap();
                }
            }
        }

        /**
         * The only provider without a builder field, because provideAppApiHelper resolves nothing
         * from the container.
         */
        static final class ApiHelperProvider extends Lambda<ApiServiceHolder> implements Function1<ParameterProvider, ApiServiceHolder> {
            public static final ApiHelperProvider INSTANCE = new ApiHelperProvider();

            ApiHelperProvider() {
                super(1);
            }

            @Override
            public final ApiServiceHolder invoke(ParameterProvider params) {
                Intrinsics.checkParameterIsNotNull(params, "it");
                // Each invoke returns a new ApiServiceHolder from provideAppApiHelper. The
                // parameter provider is checked but never read.
                return AppModule.provideAppApiHelper();
            }
        }
    }
}
