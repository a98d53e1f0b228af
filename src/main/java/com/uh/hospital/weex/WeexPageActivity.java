/*
 * Hosts a Weex page started through the navigator route and reads back the extras that
 * WeexActivityNavBarSetter.openWeexRoute wrote. "titleStyle" chooses the layout, and hasTitleBar,
 * showBack, title and title_menu shape the header. "router_url" gives the bundle and
 * "router_params" gives the page options. Menu buttons are built from JSON. A click fires the
 * global "menuClick" event with the entry's id, and a successful photo selection fires
 * "photoSelected". Through IPageUpdate the page can hide or show menu buttons by their position.
 */
package com.uh.hospital.weex;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.taobao.weex.WXSDKInstance;
import com.uh.hospital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WeexPageActivity extends BaseWeexActivity implements IPageUpdate {

    FrameLayout contentLayout;
    LinearLayout menuLayout;

    @Override
    public void setContentView() {
        // Only the value "blue" swaps in the blue layout and returns without calling super. Any
        // other value, or none, keeps the default layout.
        if (getIntent().hasExtra("titleStyle")) {
            if ("blue".equals(getIntent().getStringExtra("titleStyle"))) {
                setContentView(R.layout.activity_blue_weex_page);
                return;
            }
        }
        super.setContentView();
    }

    @Override
    public void initView() {
        contentLayout = (FrameLayout) findViewById(R.id.content);
        menuLayout = (LinearLayout) findViewById(R.id.ll_menu);

        // Both flags default to true, so a page opened without these extras gets a title bar and a
        // back button.
        boolean hasTitle = getIntent().getBooleanExtra("hasTitleBar", true);
        boolean hasBack = getIntent().getBooleanExtra("showBack", true);

        if (!hasTitle) {
            findViewById(R.id.base_title_layout).setVisibility(View.GONE);

            // Once the title bar is gone, the content gets fresh match-parent params with zero
            // margins so it fills the freed space.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            contentLayout.setLayoutParams(params);
        }

        if (!hasBack) {
            findViewById(R.id.back_img).setVisibility(View.GONE);
        }

        setDefaultTitle(getIntent().getStringExtra("title"));

        String menu = getIntent().getStringExtra("title_menu");
        if (!TextUtils.isEmpty(menu)) {
            addMenuItems(menu);
        }
    }

    @Override
    public String getRenderUrl() {
        return getIntent().getStringExtra("router_url");
    }

    @Override
    public Map<String, Object> getOptions() {
        Map<String, Object> result = new HashMap<>();
        String paramsString = getIntent().getStringExtra("router_params");
        // An empty map, not null, is returned when no params were passed.
        if (TextUtils.isEmpty(paramsString)) return result;

        JsonObject json = new Gson().fromJson(paramsString, JsonObject.class);
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // Each value is turned into a string, so the JSON number 3 reaches the page as "3".
            result.put(entry.getKey(), entry.getValue().getAsString());
        }
        return result;
    }

    @Override
    public void onWeexRenderCreated(WXSDKInstance instance, View renderView) {
        if (contentLayout != null) {
            // Any earlier render view is removed first, so the container only ever holds the
            // latest one.
            contentLayout.removeAllViews();
            contentLayout.addView(renderView);
        }
    }

    /**
     * Each entry needs "id" and "type". A "text" entry needs "text" and an "image" entry needs
     * "image", which is looked up as a drawable name in this package. Buttons are added left to
     * right, each with a 32 px right margin.
     */
    private void addMenuItems(String menuJson) {
        JsonArray jsonArray = new Gson().fromJson(menuJson, JsonArray.class);
        for (int i = 0; i < jsonArray.size(); ++i) {
            JsonObject object = jsonArray.get(i).getAsJsonObject();
            final int id = object.get("id").getAsInt();
            String type = object.get("type").getAsString();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 32, 0);

            if ("text".equals(type)) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(params);
                textView.setText(object.get("text").getAsString());
                // Blue is the default colour, and a "textColor" string such as "#FF0000" replaces
                // it.
                textView.setTextColor(ContextCompat.getColor(this, R.color.blue));
                if (object.has("textSize")) {
                    textView.setTextSize(object.get("textSize").getAsInt());
                }
                if (object.has("textColor")) {
                    textView.setTextColor(Color.parseColor(object.get("textColor").getAsString()));
                }
                if (object.has("display")) {
                    textView.setVisibility(object.get("display").getAsBoolean() ? View.VISIBLE : View.GONE);
                }
                menuLayout.addView(textView);
            } else if ("image".equals(type)) {
                ImageView imageView = new ImageView(this);
                if (object.has("width")) {
                    params.width = object.get("width").getAsInt();
                }
                if (object.has("height")) {
                    params.height = object.get("height").getAsInt();
                }
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int resId = getResources().getIdentifier(object.get("image").getAsString(), "drawable", getPackageName());
                imageView.setImageResource(resId);
                if (object.has("display")) {
                    imageView.setVisibility(object.get("display").getAsBoolean() ? View.VISIBLE : View.GONE);
                }
                menuLayout.addView(imageView);
            }

            // The listener captures the entry's JSON id, so the event carries that id and not the
            // button's position.
            menuLayout.getChildAt(i).setOnClickListener(view -> onMenuItemClick(id, view));
        }
    }

    private void onMenuItemClick(int id, View view) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("menuId", id);

        mWXSDKInstance.fireGlobalEventCallback("menuClick", params);
    }

    @Override
    public void hideMenu(int id) {
        setMenuItemVisible(id, false);
    }

    @Override
    public void showMenu(int id) {
        setMenuItemVisible(id, true);
    }

    @Override
    public void onUpdateView(Map<String, Object> params) {
        // Update requests are only logged as JSON, and the view does not change.
        MyLogger.showLogWithLineNum(Log.WARN, new Gson().toJson(params));
    }

    private void setMenuItemVisible(int id, boolean visible) {
        // The id is used as a child position in the menu layout. A position with no child is
        // ignored.
        View view = menuLayout.getChildAt(id);
        if (view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data Intent is ignored before the result code is checked.
        if (data == null) return;
        // Only OK results for either of the two photo request codes are forwarded. The selected
        // photo strings are sent to the page in the "photos" list.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            Map<String, Object> params = new HashMap<>();
            params.put("photos", photos);
            mWXSDKInstance.fireGlobalEventCallback("photoSelected", params);
        }
    }
}
