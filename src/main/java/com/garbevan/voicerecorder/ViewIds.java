/*
 * Republishes selected R.id values as constants of the nested FragmentIds class: the list and play
 * containers, three waveform views and the play screen's banner views, all reached through one
 * holder.
 */
package com.garbevan.voicerecorder;

/** View ids that the screens look up outside their bindings. */
public final class ViewIds {

    public static final class FragmentIds {
        public static final int clListFragment = R.id.clListFragment;
        public static final int clActivityPlay = R.id.clActivityPlay;
        public static final int playWaveformView = R.id.playWaveformView;
        public static final int recordWaveformView = R.id.recordWaveformView;
        public static final int playerWaveformView = R.id.playerWaveformView;
        public static final int bannerAdViewPlay = R.id.bannerAdViewPlay;
        public static final int nativeBannerAdContainerPlay = R.id.nativeBannerAdContainerPlay;
    }
}
