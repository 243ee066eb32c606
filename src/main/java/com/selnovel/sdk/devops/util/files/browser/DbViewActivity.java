/*
 * Lists the tables of a SQLite file named in the launching intent and filters that list by a typed
 * keyword. The static starters put the file into an extra and start the activity. onCreate opens
 * the file through SqliteManager, takes its table names, copies them into the list the adapter
 * shows, and wires the keyword box to rebuild that list. Tapping a row passes its table name to
 * LogDetailActivity. If anything fails during loading, the list is hidden and the stack trace is
 * shown in the error panel.
 */
package com.selnovel.sdk.devops.util.files.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.ui.LogDetailActivity;

import db.SqliteManager;
import db.TempFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;
import logging.LogPrinter;

public class DbViewActivity extends Activity {

  /**
   * allNames holds every table name returned by SqliteManager. filteredNames is the subset the
   * adapter renders, and it is rebuilt on each keyword change.
   */
  private List<String> allNames;
  private List<String> filteredNames;

  /**
   * Every adapter call reads filteredNames directly, so any change to that list must be followed
   * by notifyDataSetChanged.
   */
  private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {

    @Override
    public int getItemCount() {
      return filteredNames.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
      TextView tv = holder.itemView.findViewById(R.id.table_name);
      tv.setText(filteredNames.get(position));
      // The click looks up the name at the position this row was bound with.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          LogDetailActivity.startWithSqliteTable(filteredNames.get(position));
        }
      });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // The parent is passed only for layout params; with attach set to false, the RecyclerView
      // adds the view itself.
      View view = getLayoutInflater().inflate(R.layout.mdp_table_item, parent, false);
      return new RecyclerView.ViewHolder(view) {
      };
    }
  };

  public static void startRealmViewer(Context context, File file) {
    Intent intent = new Intent(context, DbViewActivity.class);
    intent.putExtra("KEY_REALM_FILE", file);
    // NEW_TASK lets these starters be called from a Context that is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void startSqliteViewer(Context context, File file) {
    Intent intent = new Intent(context, DbViewActivity.class);
    intent.putExtra("KEY_SQLITE_FILE", file);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mdp_activity_db_view);
    EditText etKeyword = findViewById(R.id.etKeyword);
    RecyclerView recyclerView = findViewById(R.id.recycler_view);
    try {
      if (getIntent().hasExtra("KEY_SQLITE_FILE")) {
        setTitle("Sqlite数据库查看");
        File sqFile = (File) getIntent().getSerializableExtra("KEY_SQLITE_FILE");
        // Files under the temp directory are refused with a toast and the activity finishes. The
        // return skips the rest of setup.
        if (sqFile.getPath().startsWith(TempFiles.tempDir())) {
          Toast.makeText(this, "当前文件为临时文件，不支持打开", Toast.LENGTH_LONG).show();
          finish();
          return;
        }
        // The database must be opened first, because tableNames reads from the opened file.
        SqliteManager.instance().open(sqFile, true);
        allNames = SqliteManager.instance().tableNames();
      }

      // A separate copy lets filtering clear filteredNames without losing the full list in
      // allNames.
      filteredNames = new ArrayList<>();
      filteredNames.addAll(allNames);

      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(adapter);
      etKeyword.setVisibility(View.VISIBLE);
    } catch (Throwable e) {
      TextView tv = findViewById(R.id.error_text);
      ScrollView sv = findViewById(R.id.error_view);
      recyclerView.setVisibility(View.GONE);
      sv.setVisibility(View.VISIBLE);
      tv.setText("文件读取错误：\n" + Log.getStackTraceString(e));
      LogPrinter.warn("CODE", "DbViewActivity", e);
    }

    // The watcher is attached even after the error path, so typing still runs the filter code.
    etKeyword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String content = s.toString();
        filteredNames.clear();
        // An empty keyword restores the full list.
        if (TextUtils.isEmpty(content)) {
          filteredNames.addAll(allNames);
          adapter.notifyDataSetChanged();
        } else {
          for (final String name : allNames) {
            // Matching is a case-insensitive substring test after trimming both sides, so "User "
            // matches "app_users". Null names are skipped.
            if (name != null && name.trim().toLowerCase().contains(content.trim().toLowerCase())) {
              filteredNames.add(name);
            }
          }
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
