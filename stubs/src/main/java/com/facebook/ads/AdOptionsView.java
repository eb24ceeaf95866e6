// Stand-in for Facebook Audience Network's AdOptionsView (an ad service that can't be reached here): a plain, empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
    }
}
