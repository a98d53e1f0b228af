/*
 * Renders a Weex page whose bundle URL is the full data URI that started this activity, and passes
 * that URI's query parameters to the page as options.
 */
package com.uh.hospital.weex;

import android.net.Uri;

import com.uh.hospital.R;
import com.uh.hospital.weex.page.FragmentWeexLoading;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WeexBrowsableActivity extends BaseWeexActivity {

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, FragmentWeexLoading.newInstance()).commit();
    }

    @Override
    public String getRenderUrl() {
        return getIntent().getData().toString();
    }

    @Override
    public Map<String, Object> getOptions() {
        Uri data = getIntent().getData();
        Set<String> names = data.getQueryParameterNames();
        // It returns null rather than an empty map when there is no query. The "title" query
        // parameter also sets the default title.
        if (names.size() == 0) return null;
        setDefaultTitle(data.getQueryParameter("title"));
        Map<String, Object> result = new HashMap<>();
        for (String name : names) {
            result.put(name, data.getQueryParameter(name));
        }
        return result;
    }


}
