/*
 * Lists knowledge entries held in a JSONArray, one row per object showing its text value, and
 * opens the next screen when a row is tapped. On a tap, the object at that position decides the
 * target. An lx of fl opens KnowledgeListActivty with the adapter's typeCode and the entry's id
 * and text; any other value opens KnowledgeListNoActivty with the entry's href and text. Both
 * intents come from the activities' callIntent factories.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.activity.KnowledgeListActivty;
import com.uh.hospital.activity.KnowledgeListNoActivty;
import com.uh.hospital.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeAdapter extends BaseAdapter {

    private Context context;
    private final JSONArray items;
    private final String typeCode;

    public KnowledgeAdapter(Context context, JSONArray items, String typeCode) {
        this.context = context;
        this.items = items;
        this.typeCode = typeCode;
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the JSON object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        KnowledgeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_know_litemz, null);
            holder = new KnowledgeViewHolder();
            holder.knowLayout = convertView.findViewById(R.id.KnowLl);
            holder.textView = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (KnowledgeViewHolder) convertView.getTag();
        }
        // If the text key is missing, the JSONException is printed and a recycled row keeps the
        // text it showed before.
        try {
            JSONObject json = items.getJSONObject(position);
            String text = json.getString("text");
            DebugLog.debug("TAG", text);
            DebugLog.debug("TAG", ",,,," + items.length());
            holder.textView.setText(text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new listener is set on each bind and reads the entry at the bound position when
        // clicked.
        holder.knowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // All four keys must be present even though lx decides which ones are used;
                    // any missing key stops the click with a printed JSONException, and nothing
                    // opens.
                    JSONObject json = items.getJSONObject(position);
                    String lx = json.getString("lx");
                    String href = json.getString("href");
                    String id = json.getString("id");
                    String text = json.getString("text");
                    if ("fl".equals(lx)) {
                        context.startActivity(KnowledgeListActivty.callIntent(context, typeCode, id, text));
                    } else {
                        context.startActivity(KnowledgeListNoActivty.callIntent(context, href, text));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    static class KnowledgeViewHolder {
        LinearLayout knowLayout;
        TextView textView;
    }
}
