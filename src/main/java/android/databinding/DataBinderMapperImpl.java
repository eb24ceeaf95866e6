/*
 * Picks the binding class for an inflated layout by switching on its layout resource id, and
 * builds it from the given binding component and root view. Eight layouts are mapped: the splash,
 * core, policies and play activities, the list, record and settings fragments, and the
 * recorded-voice list item. A layout gets a binding only after a case for its id is added here.
 */
package android.databinding;

import android.view.View;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.binding.CoreActivityBinding;
import com.garbevan.voicerecorder.binding.ListRecorderBinding;
import com.garbevan.voicerecorder.binding.PlayRecorderBinding;
import com.garbevan.voicerecorder.binding.PoliciesBinding;
import com.garbevan.voicerecorder.binding.RecordBinding;
import com.garbevan.voicerecorder.binding.RecordedVoiceItemBinding;
import com.garbevan.voicerecorder.binding.SettingsBinding;
import com.garbevan.voicerecorder.binding.SplashBinding;

/** Maps each bound layout of the app to its binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_splash:
                return new SplashBinding(bindingComponent, view);
            case R.layout.activity_core:
                return new CoreActivityBinding(bindingComponent, view);
            case R.layout.activity_policies:
                return new PoliciesBinding(bindingComponent, view);
            case R.layout.activity_play:
                return new PlayRecorderBinding(bindingComponent, view);
            case R.layout.fragment_list:
                return new ListRecorderBinding(bindingComponent, view);
            case R.layout.fragment_record:
                return new RecordBinding(bindingComponent, view);
            case R.layout.fragment_settings:
                return new SettingsBinding(bindingComponent, view);
            case R.layout.item_recorded_voice:
                return new RecordedVoiceItemBinding(bindingComponent, view);
        }
        // Reached for any layout id with no case above, so callers get null when this mapper has
        // no binding for that layout.
        return null;
    }
}
