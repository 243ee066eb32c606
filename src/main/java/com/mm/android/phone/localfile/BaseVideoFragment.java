/*
 * Shows the local snapshot videos as a grid of thumbnails and lets the user select items to
 * delete, share or export to MP4. Each video is found through its .jpg snapshot, and its .dav or
 * .mp4 sibling is found by swapping the extension. The folder scans fill videoPaths and
 * progressByName, and VideoAdapter reads both to draw each cell. Export runs the fragment itself
 * as a Runnable on a worker thread, which sends per-file progress through ConvertListener to the
 * UI thread via the shared handler. Subclasses supply the popup content, the snapshot prefix and
 * the bottom-bar updates, and they trigger the protected actions.
 */
package com.mm.android.phone.localfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.devicemain.ImageLoaderHelper;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.mm.android.phone.main.CCTVMainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import provider.AppContext;
import app.common.util.ActivityHelper;
import converter.PlaybackWindowManager;
import converter.VideoConverter;
import app.keyevent.KeyEventListener;
import app.recordsearch.RecordListeners;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import router.Router;

/**
 * Base for the local video lists. It is also the export worker (run), and it receives download
 * progress from RecordListeners through onResult.
 */
public abstract class BaseVideoFragment extends BaseFragment implements
		KeyEventListener, Runnable, RecordListeners.ResultListener {
	/**
	 * Bottom action popup. setupPopupMenu builds it from createPopupContentView, and
	 * setSelectionMode shows or hides it.
	 */
	protected PopupWindow menuPopup;
	private GridView gridView;
	private VideoAdapter adapter;
	/**
	 * Root for every snapshot folder this class reads from or writes to.
	 */
	private final String appSdcardPath = SDCardUtil.getAppSDCardPath();
	private Activity activity;
	/**
	 * Thumbnail cell size in pixels, recomputed by updateLayoutMetrics from the display size.
	 */
	private int columnWidth, thumbHeight;
	/**
	 * Export target folder, replaced in onCreate once getSnapshotPrefix can be called: with prefix
	 * p it becomes root + "/snapshot/" + p + "mp4/".
	 */
	private String snapshotMp4Dir = appSdcardPath + "/snapshot/mp4/";
	/**
	 * Maps a file's base name (no folder, no extension) to a download percentage. Scans store -10,
	 * onResult stores reported values, and getView and startExport read them.
	 */
	private HashMap<String, Integer> progressByName = new HashMap();
	/**
	 * Absolute paths of the .jpg snapshots shown in the grid, kept in PathNameComparator order;
	 * adapter positions index into it.
	 */
	private ArrayList<String> videoPaths = new ArrayList<String>();
	/**
	 * Last thumbnail decoded by getView; recycled in onDestroy.
	 */
	private Bitmap thumbnailBitmap;
	/**
	 * Decode options shared by every getView call, so an inSampleSize chosen for one item carries
	 * over to the next unless it is overwritten.
	 */
	private BitmapFactory.Options thumbOptions;
	private boolean isPortrait, isSelectionMode = false;
	private View emptyView;
	private Handler handler = new Handler();
	/**
	 * Bytes done across all export files, written by onFileProgress and divided by totalBytes in
	 * updateProgressView.
	 */
	private double convertProgress = 0;
	/**
	 * totalBytes is the sum of the export source sizes, built at the start of run before any
	 * progress arrives.
	 */
	private long totalBytes = 0, exportStartBytes = 0;
	private Dialog progressDialog;
	private ProgressBar progressBar;
	private TextView progressText, savePathText;
	private View loginCloudDiskLayout, cancelView;
	private Thread converterThread;
	/**
	 * Size of each export source, by the same index as selectedPaths.
	 */
	private ArrayList<Long> fileSizes = new ArrayList<Long>();
	/**
	 * Paths currently ticked, always a subset of videoPaths entries; also the input list for
	 * export, delete and share.
	 */
	protected ArrayList<String> selectedPaths;
	/**
	 * isConverting gates the worker loops and stops them when cleared; isFinished blocks further
	 * progress updates once the result is scheduled; hasError adds an error line to the result
	 * toast.
	 */
	private boolean isConverting = false, isFinished = false, hasError = false;
	private VideoConverter converter = new VideoConverter();
	private ConvertListener convertListener = new ConvertListener();
	/**
	 * convertedCount feeds the result summary; currentIndex is compared with the last selected
	 * index in onConvertStatus.
	 */
	private int convertedCount = 0, currentIndex = 0;
	/**
	 * Bytes done per file index; run seeds each index with 0 before starting that file.
	 */
	private HashMap<Integer, Long> fileProgressBytes;
	/**
	 * Kept across view recreation so onCreateView builds the layout only on the first call.
	 */
	protected View rootView;


	/**
	 * Receives true when at least one item is selected, so the actions can be enabled.
	 */
	protected abstract void updateBottomMenu(boolean enable);

	/**
	 * Receives true while not every item is selected.
	 */
	protected abstract void updateSelectAllButton(boolean selectAll);

	/**
	 * Told whether selection mode has just been turned on or off.
	 */
	protected abstract void updateSelectionMenu(boolean checked);

	/**
	 * Content of the bottom popup; called once from setupPopupMenu.
	 */
	protected abstract View createPopupContentView();

	/**
	 * Inserted between /snapshot/ and mp4/ to form the export folder.
	 */
	protected abstract String getSnapshotPrefix();

	/**
	 * Rotation changes both the column count and the cell size, so the metrics are recomputed
	 * before the grid redraws with the new thumbnail size.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		updateLayoutMetrics();
		updateColumnCount();
		adapter.notifyDataSetChanged();
	}


	/**
	 * Receives callbacks from VideoConverter for .dav sources, and copyFileWithProgress also calls
	 * it directly for .mp4 copies. Calls can come from the worker thread, so UI work is posted
	 * through handler or reached via updateProgressView.
	 */
	class ConvertListener extends PlaybackWindowManager {
		/**
		 * Frame data is not used here.
		 */
		@Override
		public void onConvertFrame(byte[] data, int width, int height, int index) {

		}

		@Override
		public void onConvertStatus(int status, int frameCount) {
			switch (status) {
			case 5:
			case 6:
				// one file has finished, converted or failed
				convertedCount++;
				// Schedules the result at once when currentIndex has reached the last selected
				// index and no result has been scheduled yet.
				if (currentIndex >= selectedPaths.size() - 1 && !isFinished) {
					showConvertResult(0);
				}
				break;
			// Status 2 only sets a flag; showConvertResult later appends the error line and clears
			// it.
			case 2:
				hasError = true;
				break;
			// Status 7 ends the whole export: the dialog closes, the flags reset and the
			// SD-card-full message is posted to the UI thread.
			case 7:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				isConverting = false;
				hasError = false;
				handler.post(new Runnable() {

					@Override
					public void run() {
						toast(R.string.mp4_convert_erroe_sdcard_full,
								Toast.LENGTH_SHORT);
					}
				});
				break;
			}
		}

		/**
		 * Turns a file's percentage into bytes and sums every file into convertProgress. Example:
		 * a 2,000,000-byte file at 25% stores 500,000 for its index.
		 */
		@Override
		public void onFileProgress(int percentage, int index) {
			// At 100% the converter's slot for this index is released once the converter reports
			// it done.
			if (percentage >= 100) {
				if (converter.isDone(index)) {
					converter.release(index);
				}
			}
			long bytes = fileSizes.get(index) * percentage / 100;
			fileProgressBytes.put(index, bytes);
			double totalBytes = 0d;
			// run adds keys 0, 1, 2 … in order, so get(i) finds an entry for every i below size.
			for (int i = 0; i < fileProgressBytes.size(); i++) {
				totalBytes += fileProgressBytes.get(i);
			}

			convertProgress = totalBytes;
			updateProgressView();
		}

	}

	/**
	 * Posts to the UI thread. The percentage is convertProgress over totalBytes; for example,
	 * 1,500,000 of 3,000,000 bytes gives 50%.
	 */
	private void updateProgressView() {
		handler.post(new Runnable() {
			public void run() {
				try {
					// Once showConvertResult has run, late progress posts are ignored.
					if (isFinished) {
						return;
					}
					int progress = (int) (convertProgress * 1f / totalBytes * 100);
					// With nothing to copy (all sizes 0), the bar is forced to 100 so the result
					// still appears.
					if (totalBytes == 0) {
						progress = 100;
					}
					progressBar.setProgress(progress);
					progressText.setText(getString(R.string.mp4_converting)
							+ progress + "%");

					// Reaching 100 shows the result after 2 seconds so the full bar stays visible;
					// isFinished, set at once inside showConvertResult, stops later posts from
					// scheduling it again.
					if (progress >= 100) {
						showConvertResult(2000);
					}

				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Registers for download results, builds the export folder and does the first scan before any
	 * view exists, so onCreateView can choose between the grid and the empty view straight away.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		RecordListeners.setListener(this);
		if (activity instanceof CCTVMainActivity) {
			((CCTVMainActivity) activity).setCurrentFragment(this);
		}
		snapshotMp4Dir = appSdcardPath + "/snapshot/" + getSnapshotPrefix()
				+ "mp4/";

		// The three folders are scanned in this order; the sort below then sets the display order.
		scanSnapshotDirs(appSdcardPath + "/snapshot/video/", appSdcardPath
				+ "/snapshot/door/video/", appSdcardPath
				+ "/snapshot/telrilor/video/");

		Collections.sort(videoPaths, new PathNameComparator());
		// getView and updateColumnCount both need these metrics.
		updateLayoutMetrics();
	}

	/**
	 * Renders a compact timestamp name in the form yyyy-MM-dd HH:mm:ss. It returns null when the
	 * name does not parse, and getView then shows the raw name.
	 */
	private String formatTimestamp(String timeStamp, String pattern) {
		String formated = null;
		try {
			// Locale.US keeps parsing and digit output independent of the device language.
			DateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
			Date tempDate = null;
			try {
				tempDate = sdf.parse(timeStamp);
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			Calendar calendar = Calendar.getInstance();
			// A failed parse returns null above, so the caller can fall back to the file name.
			if (tempDate != null) {
				calendar.setTime(tempDate);
			}
			int year = calendar.get(Calendar.YEAR);
			// Calendar months start at 0, hence the +1.
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int second = calendar.get(Calendar.SECOND);
			formated = String.format(Locale.US,
					"%4d-%02d-%02d %02d:%02d:%02d", year, month, day, hour,
					minute, second);
			return formated;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Marks the export finished at once so progress posts stop, then after delay milliseconds
	 * closes the dialog, shows a summary toast and resets the selection.
	 */
	private void showConvertResult(final int delay) {
		isFinished = true;
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					progressDialog.dismiss();
					String result = getString(R.string.mp4_convert_result);
					// $1$ gets the number selected and $2$ gets that number minus convertedCount.
					// Example: 3 selected with convertedCount 1 gives 3 and 2.
					StringBuffer msg = new StringBuffer(result.replace("$1$",
							selectedPaths.size() + "").replace("$2$",
							(selectedPaths.size() - convertedCount) + ""));
					if (hasError) {
						msg.append("\r\n");
						msg.append(getString(R.string.mp4_msg_error));
						hasError = false;
					}
					Toast.makeText(activity, msg.toString(),
							Toast.LENGTH_LONG).show();
					// The selection is cleared only after the counts above are read; the bottom
					// bar is then disabled.
					selectedPaths.clear();
					convertedCount = 0;
					updateBottomMenu(!selectedPaths.isEmpty());
					adapter.notifyDataSetChanged();
					// isConverting is reset last, so startExport refuses a new run until the
					// result has been shown.
					isConverting = false;
				} catch (Exception e) {
				}
			}
		}, delay);
	}

	/**
	 * Builds the full-width popup (-1 is MATCH_PARENT) at the menu height, and pins the cloud-disk
	 * row to the parent's bottom with the same height.
	 */
	private void setupPopupMenu() {
		int height = activity.getResources().getDimensionPixelOffset(
				R.dimen.local_file_menu_height);
		menuPopup = new PopupWindow(createPopupContentView(), -1, height);
		menuPopup.setOutsideTouchable(false);
		menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {

			}
		});

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1,
				height);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		loginCloudDiskLayout.setLayoutParams(lp);

		// Starts with the actions matching the current selection, which is empty on first build.
		updateBottomMenu(!selectedPaths.isEmpty());
	}

	/**
	 * Adds .jpg files under dir to videoPaths and marks each base name with -10. The filter passes
	 * only entries whose name ends in .jpg, so a subfolder is descended into only if its own name
	 * ends that way.
	 */
	private void scanJpgRecursive(String dir) {
		if (dir == null)
			return;

		File file = new File(dir);

		File[] children = file.listFiles(new FileFilter() {
			public boolean accept(File f) {
				String name = f.getName().toLowerCase(Locale.US);
				return name.endsWith(".jpg");
			}
		});

		// listFiles returns null for a missing or unreadable folder, which ends the scan without
		// error.
		if (children == null)
			return;

		for (File child : children) {
			if (child.isDirectory()) {
				scanJpgRecursive(child.getPath());
			} else {
				videoPaths.add(child.getPath());
				// The key is the text between the last slash and the last dot; for example,
				// /a/b/clip1.jpg gives clip1.
				progressByName
						.put(child
								.getPath()
								.substring(
										child.getPath().lastIndexOf("/") + 1,
										child.getPath().lastIndexOf(".")), -10);
			}
		}
	}

	/**
	 * Rebuilds videoPaths and progressByName from the given folders in argument order, skipping
	 * any folder that cannot be listed. Any value stored earlier by onResult is replaced by -10.
	 */
	private void scanSnapshotDirs(String... dirs) {

		if (dirs == null)
			return;
		videoPaths.clear();
		progressByName.clear();
		boolean isFirst = true;
		for (String dir : dirs) {
			File file = new File(dir);
			File[] children = file.listFiles(new FileFilter() {
				public boolean accept(File f) {
					String str = f.getName().toLowerCase(Locale.US);
					return str.endsWith(".jpg");
				}
			});
			if (children == null)
				continue;
			for (File child : children) {
				if (child.isDirectory()) {
					scanJpgRecursive(child.getPath());
				} else {
					// The list is cleared again once a top-level file is found.
					if (isFirst) {
						videoPaths.clear();
						progressByName.clear();
						isFirst = false;
					}
					videoPaths.add(child.getPath());
					progressByName
							.put(child
									.getPath()
									.substring(
											child.getPath().lastIndexOf("/") + 1,
											child.getPath().lastIndexOf(".")), -10);
				}
			}
		}
	}

	/**
	 * Builds the grid only on the first call. Later calls reuse rootView, register the listener
	 * again and detach the view from any old parent so it can be attached again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			selectedPaths = new ArrayList<String>();
			thumbOptions = new BitmapFactory.Options();
			// Starting sample size; getView changes it per image.
			thumbOptions.inSampleSize = 2;

			rootView = inflater.inflate(R.layout.localfile_video_grid, container, false);
			gridView = ((GridView) rootView.findViewById(R.id.video_grid));
			emptyView = rootView.findViewById(R.id.video_grid_background);

			if (videoPaths.isEmpty()) {
				emptyView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
			}
			// The adapter serves as the grid's data source and as its click and long-click
			// handler.
			adapter = new VideoAdapter(activity);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(adapter);
			gridView.setOnItemLongClickListener(adapter);
			loginCloudDiskLayout = rootView.findViewById(R.id.login_cloud_disk_ll);
			loginCloudDiskLayout.setVisibility(View.GONE);
			TextView loginCloudDiskBtn = (TextView) rootView.findViewById(R.id.login_cloud_disk);
			loginCloudDiskBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			// This needs gridView, so it runs here rather than in onCreate.
			updateColumnCount();

			// setupPopupMenu needs selectedPaths and loginCloudDiskLayout, and both are set above.
			setupPopupMenu();
		}

		RecordListeners.setListener(this);
		// Android refuses to add a view that still has a parent, so the retained view is removed
		// from its old container first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Stops a running export before the views go away. Clearing isConverting first makes the
	 * worker loops exit, cancel stops the converter, and join waits for the worker before the
	 * dialog closes.
	 */
	@Override
	public void onDestroyView() {
		RecordListeners.clearListener();
		if (isConverting) {
			try {
				isConverting = false;
				hasError = false;
				converter.cancel();
				if (converterThread != null) {
					converterThread.join();
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		super.onDestroyView();
	}

	/**
	 * Positions are indexes into videoPaths; getItem and getItemId just echo them.
	 */
	private class VideoAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
	{
		/**
		 * Both stub and failure images use the same placeholder; thumbnails are cached in memory
		 * as RGB_565.
		 */
		private DisplayImageOptions imageOptions;

		private LayoutInflater inflater;

		class ViewHolder {
			CornerRectImageView thumb;
			ImageView checkBox;
			TextView percentText, nameText;
			View checkBackground;

			ViewHolder() {
			}
		}

		public VideoAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.imageOptions = new DisplayImageOptions.Builder()
					.showImageOnFail(R.drawable.localfile_body_davbg_n)
					.showStubImage(R.drawable.localfile_body_davbg_n)
					.cacheInMemory().bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}

		/**
		 * Returns 0 once onDestroy has set videoPaths to null.
		 */
		public int getCount() {
			return BaseVideoFragment.this.videoPaths != null ? BaseVideoFragment.this.videoPaths.size():0;
		}

		public Object getItem(int position) {
			return Integer.valueOf(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds one cell: selection marks, download percentage, timestamp label and thumbnail. The
		 * thumbnail file is created and cached the first time an item is drawn.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			VideoAdapter.ViewHolder viewHolder;
			if (convertView == null) {
				convertView = this.inflater.inflate(
						R.layout.video_item, null);

				viewHolder = new VideoAdapter.ViewHolder();
				viewHolder.thumb = ((CornerRectImageView) convertView.findViewById(R.id.video_image));
				viewHolder.checkBox = ((ImageView) convertView
						.findViewById(R.id.video_checked));
				viewHolder.checkBackground = convertView.findViewById(R.id.video_checked_bg);
				viewHolder.percentText = ((TextView) convertView.findViewById(R.id.video_percent));
				viewHolder.nameText = ((TextView) convertView
						.findViewById(R.id.video_text));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (VideoAdapter.ViewHolder) convertView.getTag();
			}

			// Checkbox and highlight follow selectedPaths only in selection mode; otherwise both
			// are hidden.
			if (isSelectionMode && selectedPaths != null) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				if (selectedPaths
						.contains(BaseVideoFragment.this.videoPaths.get(position))) {
					viewHolder.checkBox.setSelected(true);
					viewHolder.checkBackground.setVisibility(View.VISIBLE);
				} else {
					viewHolder.checkBox.setSelected(false);
					viewHolder.checkBackground.setVisibility(View.GONE);
					viewHolder.nameText
							.setBackgroundResource(R.drawable.localfile_datetime_bg_8_corner);
				}
			} else {
				viewHolder.checkBox.setVisibility(View.GONE);
				viewHolder.checkBackground.setVisibility(View.GONE);
				viewHolder.nameText
						.setBackgroundResource(R.drawable.localfile_datetime_bg_8_corner);
			}

			String name = videoPaths.get(position);
			name = name.substring(name.lastIndexOf("/") + 1,
					name.lastIndexOf("."));
			// -10 hides the label, and so does 100; any other value is shown as a percentage, for
			// example 45 as "45%".
			Integer integer = progressByName.get(name);
			if (integer != -10) {
				if (integer == 100) {
					viewHolder.percentText.setVisibility(View.GONE);
				} else {
					viewHolder.percentText.setVisibility(View.VISIBLE);
					viewHolder.percentText.setText(integer + "%");
				}
			} else {
				viewHolder.percentText.setVisibility(View.GONE);
			}

			// Falls back to the raw base name when it is not a yyyyMMddHHmmss timestamp.
			String datetimeText = formatTimestamp(name, "yyyyMMddHHmmss");
			if (datetimeText == null) {
				viewHolder.nameText.setText(name);
			} else {
				viewHolder.nameText.setText(datetimeText);
			}

			// The thumbnail cache keeps the snapshot's file name under a .thumb folder. The folder
			// is picked by a "door" or "telrilor" substring anywhere in the path.
			int pos = videoPaths.get(position).lastIndexOf("/");
			String path = appSdcardPath + "/snapshot/.thumb/"
					+ videoPaths.get(position).substring(pos + 1, videoPaths.get(position).length());

			// "door" is tested first, so a path that contains both substrings uses the door
			// folder.
			if (videoPaths.get(position).contains("door")) {
				path = appSdcardPath + "/snapshot/door/.thumb/"
						+ videoPaths.get(position).substring(pos + 1, videoPaths.get(position).length());
			}else if (videoPaths.get(position).contains("telrilor")) {
				path = appSdcardPath + "/snapshot/telrilor/.thumb/"
						+ videoPaths.get(position).substring(pos + 1, videoPaths.get(position).length());
			}


			// With no cached file, the image bounds are read first, a sample size is chosen, the
			// image is decoded and scaled to columnWidth by thumbHeight, and the result is saved
			// at path.
			File fileCacheItem = new File(path);
			if (!fileCacheItem.exists()) {
				try {
					thumbOptions.inJustDecodeBounds = true;
					thumbnailBitmap = BitmapFactory.decodeFile(videoPaths.get(position), thumbOptions);

					// The sample size is the integer ratio of image width to cell width; for
					// example, a 1920-wide image into a 336 cell gives 5. If the image already
					// fits, the previous item's value stays.
					if (thumbOptions.outWidth > columnWidth)
						thumbOptions.inSampleSize = (thumbOptions.outWidth / columnWidth);
					thumbOptions.inJustDecodeBounds = false;
					thumbnailBitmap = BitmapFactory.decodeFile(videoPaths.get(position), thumbOptions);

					if (thumbnailBitmap != null) {
						thumbnailBitmap = Bitmap
								.createScaledBitmap(thumbnailBitmap, columnWidth,
										thumbHeight, false);
						ActivityHelper.saveBitmap(thumbnailBitmap, path);
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();

					thumbOptions.inSampleSize = 6;
					thumbnailBitmap = BitmapFactory.decodeFile(videoPaths.get(position), thumbOptions);

					if (thumbnailBitmap != null) {
						thumbnailBitmap = Bitmap.createScaledBitmap(
								thumbnailBitmap, columnWidth, thumbHeight, false);
						viewHolder.thumb.setImageBitmap(thumbnailBitmap);
						ActivityHelper.saveBitmap(thumbnailBitmap, path);
					}
				}
			}

			// The tag records which path the view shows, so a recycled cell reloads only when its
			// path changes. The loader reads the cached thumbnail file, not the original image.
			try {
				Object tag = viewHolder.thumb.getTag();
				if (tag == null || !tag.toString().equals(path)) {
					viewHolder.thumb.setTag(path);
					ImageLoaderHelper.displayImage(viewHolder.thumb, path, imageOptions);
				}
			} catch (OutOfMemoryError e) {
				LogHelper.e("localfile", "OutOfMemoryError", null);
			}
			return convertView;
		}

		/**
		 * In selection mode this toggles the tapped item and refreshes the bar and the count.
		 * Otherwise it opens the item's video in the player.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			if (isSelectionMode) {
				ImageView select = (ImageView) view.findViewById(R.id.video_checked);
				TextView nameTextView = (TextView) view.findViewById(R.id.video_text);
				if (!selectedPaths.contains(BaseVideoFragment.this.videoPaths.get(position))) {
					selectedPaths.add(videoPaths.get(position));
					select.setSelected(true);
					view.findViewById(R.id.video_checked_bg).setVisibility(View.VISIBLE);
				} else {
					selectedPaths.remove(videoPaths.get(position));
					select.setSelected(false);
					view.findViewById(R.id.video_checked_bg).setVisibility(View.GONE);
					nameTextView
							.setBackgroundResource(R.drawable.localfile_datetime_bg_8_corner);
				}
				// The select-all button gets true while at least one item is unselected.
				updateSelectAllButton(selectedPaths.size() != videoPaths.size());

				updateBottomMenu(!selectedPaths.isEmpty());

				updateSelectCount();
			} else {
				// No player is opened when the SD card check fails.
				if (!SDCardUtil.checkSDCard()) {
					toast(R.string.common_msg_sdcard_full, Toast.LENGTH_SHORT);
					return;
				}

				Intent i = new Intent();
				String name = videoPaths.get(position);
				name = name.substring(name.lastIndexOf("/") + 1,
						name.lastIndexOf("."));
				i.putExtra("name", name);

				// The player gets the .dav sibling of the snapshot if that file exists, otherwise
				// the .mp4 one; for example, /x/clip.jpg gives /x/clip.dav or /x/clip.mp4.
				String fileF = videoPaths.get(position).substring(0,
						videoPaths.get(position).lastIndexOf("."))
						+ ".dav";
				File file = new File(fileF);
				if (!file.exists()) {
					fileF = videoPaths.get(position).substring(0,
							videoPaths.get(position).lastIndexOf("."))
							+ ".mp4";

				}
				Bundle param = new Bundle();
				param.putString("fileName", fileF);

				// The target is reached through the router with its interceptors skipped.
				Router.getInstance().build("/DMSSPlayModule/activity/ DMSSFilePlayActivity")
						.withString("fileName", fileF)
						.skipInterceptors().navigation(getActivity());
			}
		}

		/**
		 * Outside selection mode, selects the pressed item and turns selection mode on; returning
		 * true marks the long press as handled.
		 */
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
									   int position, long id) {
			if (isSelectionMode) {
				return false;
			}
			if (!selectedPaths.contains(BaseVideoFragment.this.videoPaths.get(position))) {
				selectedPaths.add(videoPaths.get(position));
			}
			setSelectionMode(true);

			updateSelectAllButton(selectedPaths.size() != videoPaths.size());

			updateBottomMenu(!selectedPaths.isEmpty());

			return true;
		}
	}

	/**
	 * Turning the mode on shows the popup at the bottom and raises the grid's bottom margin by the
	 * menu height so the last row is not hidden. Turning it off hides the popup, clears the
	 * selection and removes the margin. Both paths redraw the cells and notify the subclass.
	 */
	private void setSelectionMode(boolean isMode) {
		if (isMode) {
			isSelectionMode = true;
			if (!menuPopup.isShowing()) {
				menuPopup.showAtLocation(gridView, Gravity.BOTTOM,
						0, 0);
			}
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridView
					.getLayoutParams();
			layoutParams.bottomMargin = activity.getResources()
					.getDimensionPixelOffset(R.dimen.local_file_menu_height);
			gridView.setLayoutParams(layoutParams);

		} else {

			isSelectionMode = false;
			if (menuPopup.isShowing()) {
				menuPopup.dismiss();
			}
			selectedPaths.clear();

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridView
					.getLayoutParams();
			layoutParams.bottomMargin = 0;
			gridView.setLayoutParams(layoutParams);
		}
		adapter.notifyDataSetChanged();
		updateSelectionMenu(isMode);
		updateBottomMenu(!selectedPaths.isEmpty());
		updateSelectAllButton(selectedPaths.size() != videoPaths.size());
	}

	/**
	 * Result code 1 replaces the whole list with the paths the called screen returned, then
	 * re-sorts it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1) {
			videoPaths = data.getStringArrayListExtra("paths");

			Collections.sort(videoPaths, new PathNameComparator());
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The count label lives in the parent fragment's view, so this works only while the fragment
	 * is nested inside one.
	 */
	public void updateSelectCount() {
		String countText = getString(R.string.local_file_select_count)
				+ "("
				+ selectedPaths.size()
				+ ")";
		TextView selectCount = (TextView) getParentFragment().getView().findViewById(R.id.video_photo_select_count);
		selectCount.setText(countText);
	}


	/**
	 * Releases the lists, the adapter, the last thumbnail and the popup. Later onResult posts see
	 * a null adapter and return.
	 */
	@Override
	public void onDestroy() {
		if (activity instanceof CCTVMainActivity) {
			((CCTVMainActivity) activity).setCurrentFragment(null);
		}
		if (videoPaths != null) {
			videoPaths.clear();
			videoPaths = null;
		}
		if (selectedPaths != null) {
			selectedPaths.clear();
			selectedPaths = null;
		}
		if (adapter != null) {
			adapter = null;
		}
		if (thumbnailBitmap != null) {
			thumbnailBitmap.recycle();
			thumbnailBitmap = null;
		}
		if (menuPopup != null) {
			menuPopup.dismiss();
			menuPopup = null;
		}
		hideProgressDialogFragment();
		super.onDestroy();
	}


	/**
	 * In selection mode a key press leaves the mode and returns false; otherwise it returns true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (isSelectionMode) {

			setSelectionMode(false);
			return false;
		}
		return true;
	}

	/**
	 * Rescans on every resume so files added or removed elsewhere appear, and re-decides between
	 * the grid and the empty view.
	 */
	@Override
	public void onResume() {
		scanSnapshotDirs(appSdcardPath + "/snapshot/video/", appSdcardPath
				+ "/snapshot/door/video/", appSdcardPath
				+ "/snapshot/telrilor/video/");
		Collections.sort(videoPaths, new PathNameComparator());
		if (videoPaths.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	/**
	 * Example: a 720x1280 portrait display gives (720-48)/2 = 336-pixel cells and 316-pixel
	 * thumbnails; in landscape the width is divided by 3.
	 */
	private void updateLayoutMetrics() {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		this.isPortrait = (width <= display.getHeight());
		width -= 48;

		this.columnWidth = (width / (this.isPortrait ? 2 : 3));

		this.thumbHeight = (this.columnWidth - 20);
	}

	/**
	 * Tablets always get 6 columns; phones get 2 or 3, matching the portrait test in
	 * updateLayoutMetrics.
	 */
	private void updateColumnCount() {
		if (AppContext.getInstance().isPad()) {
			gridView.setNumColumns(6);
		} else {
			gridView.setNumColumns(this.isPortrait ? 2 : 3);
		}
	}

	/**
	 * Compares base names in reverse string order, so for example clip2 sorts before clip1. With
	 * timestamp names, the newest appears first.
	 */
	private class PathNameComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			String name1 = o1.toString().substring(
					o1.toString().lastIndexOf("/") + 1,
					o1.toString().lastIndexOf("."));
			String name2 = o2.toString().substring(
					o2.toString().lastIndexOf("/") + 1,
					o2.toString().lastIndexOf("."));
			return name2.compareTo(name1);
		}
	}

	/**
	 * The value stored under name is position, which getView shows as a percentage. The map update
	 * and redraw run on the UI thread and are skipped after onDestroy.
	 */
	@Override
	public void onResult(final int position, final String name) {
		System.out.println("BaseVideoFragment"+position);
		 activity.runOnUiThread(new Runnable() {
             public void run() {
                 if (adapter == null || activity == null)
                     return;

                 LogHelper.d("blue", "download name =" + name, null);
                 BaseVideoFragment.this.progressByName.put(name,position);
                 adapter.notifyDataSetChanged();
             }
         });
	}

	/**
	 * Copies an .mp4 source in 1 KB blocks and reports progress after each block through
	 * convertListener.onFileProgress, just as the converter does. Clearing isConverting stops the
	 * loop early. Example: after 512 KB of a 1 MB file, the reported value is 50.
	 */
	public void copyFileWithProgress(String sourcePath, String destPath,
			int index) {
		File source = new File(sourcePath);
		if (source.exists()) {
			InputStream is = null;
			OutputStream os = null;

			try {
				is = new FileInputStream(sourcePath);
				os = new FileOutputStream(destPath);
				byte[] b = new byte[1024];
				int temp;
				float currentSize = 0;
				while (isConverting && (temp = is.read(b)) != -1) {
					currentSize += temp;
					os.write(b, 0, temp);
					int clength = 100;
					// A zero-length source reports 100 at once, and a computed value above 100 is
					// replaced by 100.
					if (source.length() != 0) {
						int computed = (int) ((currentSize / source.length()) * 100);
						if (computed <= 100) {
							clength = computed;
						}
					}
					convertListener.onFileProgress(clength, index);
				}
				// This is reached once the loop ends, whether at end of file or because
				// isConverting turned false.
				convertedCount++;

			} catch (Exception e) {
				e.printStackTrace();
				// A failure is reported as status 6, which onConvertStatus counts as a finished
				// file.
				convertListener.onConvertStatus(6, 0);
			} finally {
				try {
					if (is != null) {
						is.close();
					}
					if (os != null) {
						os.close();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}

	}

	/**
	 * After the user confirms, a worker thread deletes each selected snapshot together with its
	 * .dav sibling, or its .mp4 sibling when no .dav exists. The grid is then updated on the UI
	 * thread.
	 */
	protected void confirmDelete() {
		new CommonAlertDialog.Builder(activity)
				.setMessage(R.string.common_msg_del_confirm)
				.setPositiveButton(R.string.common_confirm,
						new CommonAlertDialog.OnClickListener() {
							@Override
							public void onClick(CommonAlertDialog dialog,
									int which) {
								showProgressDialogFragment(getActivity(),getString(R.string.common_msg_wait));
								// A copy of videoPaths is trimmed on the worker thread; only the
								// UI thread applies it to the real list, through retainAll.
								final ArrayList<String> remainingPaths = new ArrayList<String>(videoPaths);
								new Thread() {
									@Override
									public void run() {
										for (int i = 0; i < selectedPaths
												.size(); i++) {
											File file = new File(
													selectedPaths.get(i));
											// Paths whose file is already gone are skipped and
											// stay in the list.
											if (file.exists()) {
												Iterator<String> it = remainingPaths
														.iterator();
												while (it.hasNext()) {
													if (it.next().equals(
															selectedPaths
																	.get(i))) {
														it.remove();
														break;
													}
												}
												String datPath = file
														.getAbsolutePath();
												datPath = datPath
														.substring(
																0,
																datPath.lastIndexOf("."))
														+ ".dav";

												File fileDav = new File(datPath);
												if (fileDav.exists()) {
													fileDav.delete();
												} else {
													datPath = file
															.getAbsolutePath();
													datPath = datPath
															.substring(0,
																	datPath.lastIndexOf("."))
															+ ".mp4";
													File fileDav2 = new File(
															datPath);
													if (fileDav2.exists()) {
														fileDav2.delete();
													}
												}
												
												file.delete();
												
											}
										}
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Keeps only the paths the worker did not delete.
												videoPaths.retainAll(remainingPaths);
												selectedPaths.clear();
												updateBottomMenu(!selectedPaths.isEmpty());
												adapter.notifyDataSetChanged();
												gridView.invalidate();
												gridView.postInvalidate();
												
												// The empty view replaces the grid when nothing is
												// left.
												if (videoPaths.isEmpty()) {
													emptyView
															.setVisibility(View.
																	VISIBLE);
														gridView
															.setVisibility(View.GONE);
												} else {
													emptyView
															.setVisibility(View.GONE);
														gridView
															.setVisibility(View.VISIBLE);
												}
												String countText = getString(R.string.local_file_select_count)
														+ "("
														+ selectedPaths.size()
														+ ")";
												TextView selectCount = (TextView) getParentFragment()
														.getView()
														.findViewById(
																R.id.video_photo_select_count);
												selectCount.setText(countText);
											}
										});

										hideProgressDialogFragment();
									}
								}.start();
								// The confirm dialog closes right away while the worker thread
								// runs.
								dialog.dismiss();
							}
						}).setNegativeButton(R.string.common_cancel,
						new CommonAlertDialog.OnClickListener() {
							@Override
							public void onClick(CommonAlertDialog dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Export worker started by startExport. The first pass records the size of each selected
	 * item's .dav file, or its .mp4 when no .dav exists, in fileSizes and totalBytes. The second
	 * pass converts .dav files with VideoConverter and copies .mp4 files, both into snapshotMp4Dir
	 * under the same base name.
	 */
	@Override
	public void run() {
		File file = new File(snapshotMp4Dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		for (String path : selectedPaths) {
			String dstPath = path.replace(".jpg", ".dav");

			File dst = new File(dstPath);
			if (!dst.exists()) {
				dstPath = dstPath.replace(".dav", ".mp4");
				File vF = new File(dstPath);
				long filelength = vF.length();
				fileSizes.add(filelength);
				totalBytes += filelength;
			} else {
				long filelength = dst.length();
				fileSizes.add(filelength);
				totalBytes += filelength;
			}
		}
		currentIndex = 0;
		// A fresh map is used for each run, so byte counts from an earlier export do not carry
		// over.
		fileProgressBytes = new HashMap<Integer, Long>();
		converter.begin();
		for (int i = 0; i < selectedPaths.size(); i++) {
			// The index is seeded before the cancel check so onFileProgress can sum keys 0 to i.
			fileProgressBytes.put(i, 0L);
			// Checked before each file, so a cancel takes effect when the next file is reached.
			if (!isConverting)
				return;
			String dstPath = selectedPaths.get(i).replace(".jpg", ".dav");

			String name = dstPath.substring(dstPath.lastIndexOf("/") + 1,
					dstPath.lastIndexOf("."));

			File dst = new File(dstPath);
			if (!dst.exists()) {
				dstPath = dstPath.replace(".dav", ".mp4");
				copyFileWithProgress(dstPath, snapshotMp4Dir + name + ".mp4", i);
			} else {
				converter.convert(convertListener, dstPath, snapshotMp4Dir
						+ name + ".mp4", i);
			}
		}
		// begin and end enclose all the per-file calls made to the converter.
		converter.end();
	}

	/**
	 * Refuses to start while an export is running, or while any selected path contains a name
	 * whose stored value is neither -10 nor 100. Otherwise it resets the counters, shows a
	 * progress dialog that cannot be dismissed by touch or back, and runs this fragment on a new
	 * thread.
	 */
	protected void startExport() {

		if (isConverting)
			return;
		for (int i = 0; i < selectedPaths.size(); i++) {
			String path = selectedPaths.get(i);
			LogHelper.d("blue", "path =" + path, null);
			for (Map.Entry<String, Integer> entry : progressByName.entrySet()) {
				// A name matches when it occurs anywhere in the path as a substring.
				if (path.contains(entry.getKey())) {
					if (entry.getValue() != -10 && entry.getValue() != 100){
						toast(R.string.localfile_export_downloading_tips);
						return;
					}
				}
			}
		}
		// The flags and counters are reset before the thread starts, because the worker and the
		// listener read them at once.
		isConverting = true;
		hasError = false;
		isFinished = false;
		convertProgress = 0;
		totalBytes = 0;
		exportStartBytes = 0;
		convertedCount = 0;
		fileSizes.clear();

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.localfile_export_mp4_progress, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		progressText = (TextView) view.findViewById(R.id.progress);
		cancelView = view.findViewById(R.id.cancel);
		savePathText = (TextView) view.findViewById(R.id.mp4_savepath);
		// The dialog shows where the MP4 files will be written.
		savePathText.setText(getString(R.string.mp4_save_path) + snapshotMp4Dir);
		progressDialog = new Dialog(getActivity(), R.style.Theme_dialog);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(view);

		converterThread = new Thread(this);
		converterThread.start();

		// Cancel clears isConverting so run and the copy loop stop, asks the converter to cancel,
		// and zeroes the count.
		cancelView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isConverting = false;
				hasError = false;
				progressDialog.dismiss();
				converter.cancel();
				convertedCount = 0;
			}
		});

	}

	protected void toggleSelectionMode() {
		if (!isSelectionMode) {
			setSelectionMode(true);
		} else {
			setSelectionMode(false);
		}
	}

	/**
	 * If every item is selected, the selection is cleared; otherwise every missing path is added,
	 * so no path appears twice.
	 */
	protected void toggleSelectAll() {
		if (selectedPaths.size() == videoPaths.size()) {
			selectedPaths.clear();
		} else {
			for (String path : videoPaths) {
				if (!selectedPaths.contains(path)) {
					selectedPaths.add(path);
				}
			}
		}
		updateSelectAllButton(selectedPaths.size() != videoPaths.size());
		updateBottomMenu(!selectedPaths.isEmpty());
		adapter.notifyDataSetChanged();
	}

	protected void shareSelected() {

		ArrayList<Uri> imageUris = new ArrayList<Uri>();

		for (int j = 0; j < selectedPaths.size(); j++) {
			String fileFirst = selectedPaths.get(j).substring(0,
					selectedPaths.get(j).lastIndexOf("."));
			String file = fileFirst + ".dav";
			File davFile = new File(file);
			if (!davFile.exists()) {
				file = file.replace(".dav", ".mp4");
				File mp4File = new File(file);
				if (!mp4File.exists()) {
					toast("File not exist", Toast.LENGTH_SHORT);
					return;
				}
			}

			StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
					.build();
			StrictMode.setVmPolicy(vmPolicy);
			imageUris.add(Uri.parse("file://" + file));
		}

		// Both branches grant read and write access and open the system chooser; they differ only
		// in the action and how the extra is stored.
		if (imageUris.size() == 1) {

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("*/*");
			sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
					| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
			startActivity(Intent.createChooser(sharingIntent, "Share"));
		} else {

			Intent sharingIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			sharingIntent.setType("*/*");
			sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
					| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
					imageUris);
			startActivity(Intent.createChooser(sharingIntent, "Share"));
		}

	}

}
