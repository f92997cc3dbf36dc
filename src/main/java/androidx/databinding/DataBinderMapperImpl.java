/*
 * Picks the binding class for an inflated layout by comparing its resource id with each bound
 * layout, then builds that binding over the root view. Only lookups by a single root view are
 * served; the array form, the tag lookup and the id-to-name lookup answer null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.meldatro.apps.simplerandomnumber.R;

import ui.binding.ActivityMainBindingImpl;
import ui.binding.ActivityRemoveAdsBindingImpl;
import ui.binding.ActivitySettingBindingImpl;
import ui.binding.ActivityWebViewBindingImpl;
import ui.binding.FragmentNumberBindingImpl;

/**
 * Maps each bound layout to its *BindingImpl, as the data-binding compiler's generated mapper
 * would. DataBindingUtil.setContentView and inflate look bindings up here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout missing from this chain falls through to null, so each new bound layout needs a
        // branch here with its BindingImpl.
        if (layoutId == R.layout.activity_main) {
            return new ActivityMainBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_setting) {
            return new ActivitySettingBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_remove_ads) {
            return new ActivityRemoveAdsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_web_view) {
            return new ActivityWebViewBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_number) {
            return new FragmentNumberBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
