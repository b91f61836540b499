// Stand-in for JsonViewer's JsonRecyclerView (com.yuyh.jsonviewer.library, not served): only the members the app calls.
package com.yuyh.jsonviewer.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Shows a JSON text as an indented tree, one line per key or value. */
public class JsonRecyclerView extends RecyclerView {
    private final List<CharSequence> mLines = new ArrayList<>();
    private float mTextSizeDp = 12f;

    public JsonRecyclerView(Context context) {
        this(context, null);
    }

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new LineAdapter());
    }

    /** Shows the JSON; text that is not JSON shows as it is. */
    public void bindJson(String json) {
        mLines.clear();
        try {
            Object value = new JSONTokener(json).nextValue();
            add(null, value, 0, false);
        } catch (JSONException | NullPointerException e) {
            mLines.add(String.valueOf(json));
        }
        getAdapter().notifyDataSetChanged();
    }

    public void bindJson(JSONObject json) {
        bindJson(json.toString());
    }

    public void bindJson(JSONArray json) {
        bindJson(json.toString());
    }

    /** Text size in dp. */
    public void setTextSize(float sizeDp) {
        mTextSizeDp = Math.max(10f, Math.min(30f, sizeDp));
        getAdapter().notifyDataSetChanged();
    }

    private void add(String key, Object value, int depth, boolean comma) {
        StringBuilder indent = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            indent.append("    ");
        }
        String prefix = indent + (key == null ? "" : "\"" + key + "\": ");
        String end = comma ? "," : "";
        if (value instanceof JSONObject) {
            JSONObject obj = (JSONObject) value;
            mLines.add(prefix + "{");
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                add(k, obj.opt(k), depth + 1, keys.hasNext());
            }
            mLines.add(indent + "}" + end);
        } else if (value instanceof JSONArray) {
            JSONArray arr = (JSONArray) value;
            mLines.add(prefix + "[");
            for (int i = 0; i < arr.length(); i++) {
                add(null, arr.opt(i), depth + 1, i < arr.length() - 1);
            }
            mLines.add(indent + "]" + end);
        } else if (value instanceof String) {
            mLines.add(prefix + "\"" + value + "\"" + end);
        } else {
            mLines.add(prefix + value + end);
        }
    }

    private final class LineAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The stub shows each line as plain dark-grey text and nothing folds, while the
            // library colours keys, values and brackets and folds an object or array on tap.
            TextView tv = new TextView(parent.getContext());
            tv.setTextColor(Color.DKGRAY);
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeDp);
            tv.setText(mLines.get(position));
        }

        @Override
        public int getItemCount() {
            return mLines.size();
        }
    }
}
