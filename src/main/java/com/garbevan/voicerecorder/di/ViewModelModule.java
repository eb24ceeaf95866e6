package com.garbevan.voicerecorder.di;

// Dependency module that registers the app's view models.
public final class ViewModelModule {

    /**
     * Built once at class load from the shared registrar, so every caller of getModule gets the
     * same module instance.
     */
    private static final b.d.a.a_2<org.b.c.a.a_2> module = org.b.c.b.a_2.a((b.d.a.b_2) ViewModelRegistrar.INSTANCE);

    public static final b.d.a.a_2<org.b.c.a.a_2> getModule() {
        return module;
    }
}
