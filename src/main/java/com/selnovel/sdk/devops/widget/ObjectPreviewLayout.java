/*
 * Lays out a reflective object browser: a title, back and refresh buttons, and a RecyclerView
 * listing every field declared by the class of the object being shown. pushNode adds an object to
 * a parent-linked chain of ObjectNodes, and showNode renders one node by rebuilding items through
 * reflection. Tapping a row either opens its text via LogDetailActivity or pushes the field's
 * value and shows it, while back shows the current node's parent. rootNode, currentNode and items
 * are the shared state. refresh only shows something once pushNode has been called while no node
 * was current, which sets rootNode.
 */
package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;

import com.selnovel.sdk.devops.ui.LogDetailActivity;
import com.google.gson.Gson;

import util.GsonProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.LogPrinter;

public class ObjectPreviewLayout extends FrameLayout {
    private TextView titleView;

    public ObjectPreviewLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ObjectPreviewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ObjectPreviewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor; field initializers run before a constructor body, so adapter
     * and items already exist when the adapter is attached here.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.mdp_object_preview_layout, this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        titleView = view.findViewById(R.id.tv_clazz);
        backButton = view.findViewById(R.id.btn_back);
        View refreshButton = view.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does nothing before any node is shown; at the root the parent is null,
                // showNode ignores it, and the button is hidden there anyway.
                if (currentNode == null) {
                    return;
                }
                showNode(currentNode.parent);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private List<ObjectField> items = new ArrayList<>();
    private Gson gson = GsonProvider.getGson();
    private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mdp_object_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            ObjectField i = items.get(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's ObjectField is read from the tag set during binding, so a recycled
                    // view acts on the item it currently shows.
                    Object tag = v.getTag();
                    if (tag instanceof ObjectField) {
                        ObjectField f = (ObjectField) tag;
                        // Strings and plain values open as text; a null field value also reaches
                        // pushNode, but showNode ignores a node without a value, so the screen
                        // stays as it is.
                        if (!f.plain && !(f.value instanceof String)) {
                            if (f.value instanceof List || f.value instanceof Map) {
                                // Lists and maps are shown as Gson JSON text; if serialization
                                // throws, the code falls back to browsing the collection object's
                                // own fields.
                                try {
                                    LogDetailActivity.startWithText(gson.toJson(f.value));
                                } catch (Throwable t) {
                                    ObjectNode objectNode = pushNode(f.value);
                                    showNode(objectNode);
                                }
                            } else {
                                ObjectNode objectNode = pushNode(f.value);
                                showNode(objectNode);
                            }
                        } else {
                            String s = String.valueOf(f.value);
                            LogDetailActivity.startWithText(s);
                        }
                    }
                }
            });
            view.setTag(i);
            TextView textView = view.findViewById(R.id.tv_log_content);
            boolean showAsLink = false;
            StringBuilder sb = new StringBuilder();
            // Labels follow the value kind: count=5 for a plain int, name="abc" for a string cut
            // to 220 characters, child=Foo(@12345) with the hash code for other objects, and
            // child=Foo(null) for null.
            sb.append(i.fieldName)
                    .append("=");
            if (i.value == null) {
                sb.append(i.typeName)
                        .append("(")
                        .append("null")
                        .append(")");
            } else if (i.value instanceof String) {
                showAsLink = true;
                String content = i.value.toString();
                if (content.length() > 220) {
                    content = content.substring(0, 220);
                }
                sb.append("\"")
                        .append(content)
                        .append("\"");
            } else if (i.plain) {
                sb.append(i.value);
            } else {
                showAsLink = true;
                sb.append(i.typeName)
                        .append("(")
                        .append("@")
                        .append(i.value.hashCode())
                        .append(")");
            }
            textView.setText(sb);

            // Text is white when the configuration is in night mode and black otherwise, set on
            // every bind because rows are recycled.
            int nightMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean nightMode_YES = nightMode == Configuration.UI_MODE_NIGHT_YES;
            int color = nightMode_YES ? 0xFFFFFFFF : 0xFF000000;
            textView.setTextColor(color);
            // Clickable entries are underlined
            if (showAsLink) {
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                // Clearing the flag matters because a recycled view may keep the underline from a
                // previous row.
                textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    };
    private ImageView backButton;
    /**
     * rootNode is the first node pushed while nothing was current; refresh redisplays it.
     */
    transient ObjectNode rootNode;
    transient ObjectNode currentNode;
    /**
     * lastNode records the most recently pushed node.
     */
    transient ObjectNode lastNode;


    /**
     * Ignores a null node or a node whose value is null, leaving currentNode and the list
     * unchanged.
     */
    private void showNode(ObjectNode node) {
        if (node == null) {
            return;
        }
        if (node.value == null) {
            return;
        }
        currentNode = node;
        if (currentNode.parent == null) {
            backButton.setVisibility(GONE);
        } else {
            backButton.setVisibility(VISIBLE);
        }

        Object value = node.value;
        Class<?> aClass = value.getClass();
        if (titleView != null) {
            titleView.setText(aClass.getSimpleName());
        }
        // getDeclaredFields lists the fields of the runtime class itself, including static ones,
        // but not inherited fields.
        Field[] declaredFields = aClass.getDeclaredFields();
        List<ObjectField> temp = new ArrayList<>();
        for (Field f : declaredFields) {
            temp.add(new ObjectField(f, value));
        }
        // Removal and insertion are announced as two ranges around replacing the list contents,
        // e.g. 3 old rows removed then 5 new rows inserted.
        if (items.size() > 0) {
            adapter.notifyItemRangeRemoved(0, items.size());
        }
        items.clear();
        items.addAll(temp);
        if (items.size() > 0) {
            adapter.notifyItemRangeInserted(0, items.size());
        }
    }


    /**
     * Shows rootNode again, re-reading every field value, and resets currentNode to the root; does
     * nothing while rootNode is null.
     */
    public void refresh() {
        showNode(rootNode);
    }


    private static class ObjectField {
        String fieldName;
        String typeName;
        Object value;
        boolean plain;

        /**
         * Reads the field's current value from instance after making it accessible; if reflection
         * throws, the error is logged and the remaining fields keep their defaults, so value may
         * be null and plain false.
         */
        ObjectField(Field f, Object instance) {
            try {
                f.setAccessible(true);
                Class<?> p = f.getType();
                fieldName = f.getName();
                typeName = p.getSimpleName();
                Object obj = f.get(instance);
                if (obj == null) {
                    value = null;
                } else if (p.isPrimitive()) {
                    value = obj;
                    plain = true;
                } else if ((obj instanceof Double) ||
                        (obj instanceof Float) ||
                        (obj instanceof Integer) ||
                        (obj instanceof Boolean)) {
                    value = obj;
                    plain = true;
                } else {
                    value = obj;
                    plain = false;
                }
            } catch (Exception e) {
                LogPrinter.errorWithTag("DLOG", TAG, e);
            }
        }
    }

    private static String TAG = "ObjectPreview";

    // One step in the chain of inspected objects; parent is used for navigating back
    private static class ObjectNode {
        Object value;
        /**
         * next is pointed at a new child by pushNode while this node is current.
         */
        ObjectNode next;
        ObjectNode parent;

        ObjectNode(ObjectNode parent, Object value, ObjectNode next) {
            this.value = value;
            this.next = next;
            this.parent = parent;
        }
    }

    /**
     * Creates a node whose parent is currentNode without changing currentNode itself, so showNode
     * must be called to display it. With no current node the new node becomes rootNode; otherwise
     * it replaces the current node's next link.
     */
    ObjectNode pushNode(Object v) {
        ObjectNode currentNode = this.currentNode;
        ObjectNode objectNode = new ObjectNode(currentNode, v, null);
        lastNode = objectNode;
        if (currentNode == null) {
            rootNode = objectNode;
        } else {
            currentNode.next = objectNode;
        }
        return objectNode;
    }
}
