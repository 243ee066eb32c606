/*
 * Lists the mocks that MockDatabase returns, and lets the user open one in HttpMockActivity,
 * switch it on or off, remove it by long press, or remove all of them. The records are loaded once
 * into mockList, which the adapter, the clear-all dialog and the remove dialog share. Each
 * successful database change is mirrored into that list and reported to the adapter so the rows
 * stay in step. When the list becomes empty, the clear-all button is disabled and the empty-state
 * text replaces the list.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import http.mock.MockDatabase;
import http.mock.MockRecord;

import java.util.List;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class HttpMockListActivity extends Activity {

  public static void start(Context context) {
    Intent intent = new Intent(context, HttpMockListActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mdp_http_mock_list_layout);
    Button clearAllButton = findViewById(R.id.btnClearAll);
    TextView noDataView = findViewById(R.id.tv_no_data);
    RecyclerView recyclerView = findViewById(R.id.recycler_view);
    // Loaded once in onCreate, so mocks saved while this screen is open do not show until it is
    // created again.
    final List<MockRecord> mockList = MockDatabase.getInstance().queryAll();
    clearAllButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new AlertDialog.Builder(HttpMockListActivity.this)
            .setTitle("提示")
            .setMessage("是否移除所有http mock接口?")
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int whichButton) {
              }
            })
            .setPositiveButton("全部移除", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int whichButton) {
                // The list is changed only if the database clear succeeds, so a failure leaves the
                // rows and the database matching.
                if (MockDatabase.getInstance().clearAll()) {
                  // The removed range uses the size before clearing; 5 records give
                  // notifyItemRangeRemoved(0, 5), whereas after clear the size would be 0.
                  recyclerView.getAdapter().notifyItemRangeRemoved(0, mockList.size());
                  mockList.clear();
                  clearAllButton.setEnabled(false);
                  noDataView.setVisibility(View.VISIBLE);
                  recyclerView.setVisibility(View.GONE);
                } else {
                  Toast.makeText(AppContext.getInstance().getContext(), "移除失败", Toast.LENGTH_SHORT).show();
                }
              }
            })
            .show();
      }
    });
    if (mockList.isEmpty()) {
      clearAllButton.setEnabled(false);
      noDataView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      clearAllButton.setEnabled(true);
      noDataView.setVisibility(View.GONE);
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(new RecyclerView.Adapter() {

      // One listener serves every row and finds its record through the view tag that
      // onBindViewHolder sets on each bind, so it acts on the record the row currently shows, even
      // after recycling.
      private View.OnLongClickListener longClickListener = (v -> {
        final MockRecord mockRecord = (MockRecord) v.getTag();
        new AlertDialog.Builder(HttpMockListActivity.this)
            .setTitle("提示")
            .setMessage("是否移除此http mock接口?\r\n" + mockRecord.url)
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int whichButton) {
              }
            })
            .setPositiveButton("移除", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int whichButton) {
                // The database removal is keyed by method and URL. The list removal below matches
                // by object identity against the record held in the row's tag.
                if (MockDatabase.getInstance().removeMock(mockRecord.method, mockRecord.url)) {
                  int index = 0;
                  for (int i = 0; i < mockList.size(); i++) {
                    if (mockRecord == mockList.get(i)) {
                      index = i;
                      break;
                    }
                  }
                  mockList.remove(index);
                  notifyItemRemoved(index);
                  // Removing the last row switches to the same empty state that clear-all shows.
                  if (mockList.isEmpty()) {
                    clearAllButton.setEnabled(false);
                    noDataView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                  }
                } else {
                  Toast.makeText(AppContext.getInstance().getContext(), "移除失败", Toast.LENGTH_SHORT).show();
                }
              }
            })
            .show();
        return true;
      });

      @Override
      public int getItemCount() {
        return mockList.size();
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        final MockRecord mockRecord = mockList.get(position);
        itemView.setTag(mockRecord);
        TextView urlView = itemView.findViewById(R.id.tv_url);
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // 此处调起 http mock 页面
            if (mockRecord.httpInfo != null) {
              HttpMockActivity.start(HttpMockListActivity.this, mockRecord.httpInfo);
            }
          }
        });
        urlView.setText(mockRecord.method + "-" + mockRecord.url);
        Switch view = itemView.findViewById(R.id.mock_switch);
        // The old listener is detached before setChecked. Otherwise a recycled row would fire it
        // and save the previously bound record with this record's state.
        view.setOnCheckedChangeListener(null);
        view.setChecked(mockRecord.enabled);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Toggling changes the shared record and saves it at once, so the list and the
            // database agree without reloading.
            mockRecord.enabled = isChecked;
            MockDatabase.getInstance().save(mockRecord);
          }
        });
      }

      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(HttpMockListActivity.this)
            .inflate(R.layout.mdp_http_mock_item, parent, false);
        // Attached once per created view rather than per bind, because the listener reads its
        // record from the tag.
        itemView.setOnLongClickListener(longClickListener);
        return new RecyclerView.ViewHolder(itemView) {
        };
      }
    });
  }
}
