package com.garbevan.voicerecorder;

/** Property ids that the bindings pass to notifyPropertyChanged. */
public class BR {
    /**
     * _all (0) reports that every property changed at once; the other ids name single properties.
     */
    public static final int _all = 0;
    public static final int name = 1;
    public static final int viewModel = 2;
}
