/*
 * An autocomplete text field that remembers up to 100 entered values per key in private
 * SharedPreferences. Each key's history is stored as one string joined with "-XOX-". loadHistory
 * splits that string into the list. addHistory moves the new value to the front, saves the list
 * and rebuilds the dropdown adapter. setKey switches to another key's history the same way.
 */
package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 带记忆能力的EditText
 */
public class MemoryEditText extends AppCompatAutoCompleteTextView {

  /**
   * Fields using the same key share one stored history, since all read the same preferences file.
   */
  private String key = "COMMON";
  private List<String> history = new ArrayList<>();
  private SharedPreferences prefs;
  private ArrayAdapter<String> adapter;

  public MemoryEditText(@NonNull Context context) {
    this(context, null);
  }

  public MemoryEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    prefs = context.getSharedPreferences(MemoryEditText.class.getSimpleName(), Context.MODE_PRIVATE);
    loadHistory();
    adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, history);
    setAdapter(adapter);
  }

  private void loadHistory() {
    String historyString = prefs.getString(key, "");
    // entries of a previously used key must not mix with the current one
    history.clear();
    // An empty stored string splits into a single "" entry, which addHistory removes before
    // inserting.
    history.addAll(Arrays.asList(historyString.split("-XOX-")));
  }

  public void addHistory(String value) {
    // Values shorter than 4 characters are not stored.
    if (value.length() < 4) {
      return;
    }
    history.remove("");
    // A repeated value is moved to the front rather than stored twice.
    if (history.contains(value)) {
      history.remove(value);
    }
    // At exactly 100 entries the oldest (last) one is dropped, so the list stays at 100 after the
    // insert.
    if (history.size() == 100) {
      history.remove(history.size() - 1);
    }

    history.add(0, value);

    String saveString = "";
    // Joins newest first, so ["abcd", "wxyz"] is saved as "abcd-XOX-wxyz".
    for (int i = 0; i < history.size(); i++) {
      saveString += history.get(i);
      if (i != history.size() - 1) {
        saveString += "-XOX-";
      }
    }

    // apply writes the preferences in the background without blocking the caller.
    prefs.edit().putString(key, saveString).apply();

    // The adapter is created and set again so the dropdown reflects the changed list.
    adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, history);
    setAdapter(adapter);
  }

  /**
   * Reloads the list for the new key and sets a fresh adapter so the dropdown shows that key's
   * entries.
   */
  public void setKey(String key) {
    this.key = key;
    loadHistory();
    adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, history);
    setAdapter(adapter);
  }
}
