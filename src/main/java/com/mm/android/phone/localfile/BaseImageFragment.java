/*
 * Lists the .jpg snapshots found in the app's snapshot folder and its door and telrilor subfolders
 * in a grid, sorted by file name in descending order, and builds a cached thumbnail file for each
 * image the first time it is shown. Scanning fills imagePaths in onCreate and again in onResume.
 * onCreateView builds the grid, the selection list, the decode options and the bottom popup, so it
 * must run before onResume touches those views. A tap opens ImageActivity on the full list, and a
 * long press enters select mode, where selectedPaths drives delete and share. Subclasses supply
 * the popup content and react to changes in menu state, select-all state and mode.
 */
package com.mm.android.phone.localfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.devicemain.ImageLoaderHelper;
import com.mm.android.phone.localfile.ImageActivity;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.mm.android.phone.main.CCTVMainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import app.common.util.ActivityHelper;
import app.keyevent.KeyEventListener;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

public abstract class BaseImageFragment extends BaseFragment implements KeyEventListener {
    /**
     * Root folder for every scan path, thumbnail path and created folder below; it is read once,
     * when the fragment object is built.
     */
    private final String sdcardPath = SDCardUtil.getAppSDCardPath();
    protected View rootView;
    /**
     * Full paths of the images shown, in grid order. The adapter indexes it by position,
     * onActivityResult replaces it whole, and onDestroy sets it to null.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Paths the user has checked. It is created in onCreateView, so every select, delete and share
     * call needs the view to have been built first.
     */
    protected ArrayList<String> selectedPaths;
    private ImageAdapter imageAdapter;
    private GridView gridView;
    /**
     * A single decode options object shared by every getView call; its inSampleSize carries over
     * from one image to the next unless a call sets it.
     */
    private BitmapFactory.Options decodeOptions;
    /**
     * Holds the last bitmap decoded for a thumbnail; it is recycled only in onDestroy.
     */
    private Bitmap bitmap;
    private Activity hostActivity;

    private View placeholderView;
    /**
     * True when the display is no wider than it is tall; it picks 2 or 3 columns for thumbnail
     * sizing, and 4 or 6 grid columns on phones.
     */
    private boolean portrait;
    /**
     * Thumbnail bitmap width and height in pixels, set by updateGridSize; they size the saved
     * thumbnail files, not the grid columns.
     */
    private int columnWidth;
    private int thumbSize;

    /**
     * True while checkboxes are shown, so taps toggle selection instead of opening the viewer; it
     * is changed only through setSelectMode.
     */
    private boolean selectMode = false;
    private PopupWindow popupWindow;
    /**
     * Bottom-aligned container sized to the menu height in initPopupMenu; onCreateView hides it.
     */
    private View menuContainer;

    // Sorts paths by file name (without extension) in descending order
    private class PathNameComparator implements Comparator {

        @Override
        public int compare(Object object1, Object object2) {

            // Both arguments need a '/' and a '.', which scanned paths have because they end in
            // .jpg. Names compare as strings: for '/s/9.jpg' and '/s/10.jpg', '9' is greater than
            // '10', so 9.jpg sorts ahead.
            return object2
                    .toString()
                    .substring(object2.toString().lastIndexOf("/") + 1,
                            object2.toString().lastIndexOf(".")).compareTo(object1.toString().substring(object1.toString().lastIndexOf("/") + 1, object1.toString().lastIndexOf(".")));
        }

    }
    /**
     * Lists the .jpg entries of one folder, replaces imagePaths with them and sorts them by full
     * path in reverse order.
     */
    private void scanDirectory(final String path) {
        if (path == null) {
            return;
        }

        final File[] files = new File(path).listFiles(new FileFilter() {
            public boolean accept(File file) {
                if (file.getName().toLowerCase(Locale.US).endsWith(".jpg")) {
                    return true;
                }

                return false;
            }
        });
        // listFiles yields null when the path is not a folder or cannot be read, and imagePaths is
        // then left untouched.
        if(files == null){
            return;
        }
        imagePaths.clear();
        for (File f : files) {
            if (f.isDirectory()) {
                scanDirectory(f.getPath());
            } else {
                imagePaths.add(f.getPath());
            }
        }
        // Reverse string order on the full path, e.g. '/s/b.jpg' comes before '/s/a.jpg'.
        Collections.sort(imagePaths, new Comparator<String>() {

            public int compare(final String object1, final String object2) {
                return object2.compareTo(object1);
            }

        });
    }

    /**
     * Collects .jpg files from each given folder into imagePaths. A folder that lists as null is
     * skipped, so a missing subfolder does not stop the scan.
     */
    private void scanSnapshotDirs(final String ... path) {
        if (path == null) {
            return;
        }
        imagePaths.clear();
        boolean cleared = true;
        for (String p : path) {
            File[] files;
            {
                files = new File(p).listFiles(new FileFilter() {
                    public boolean accept(File file) {
                        if (file.getName().toLowerCase(Locale.US).endsWith(".jpg")) {
                            return true;
                        }

                        return false;
                    }
                });
            }
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    scanDirectory(f.getPath());
                } else {
                    // The list is cleared only once, on the first file found across all the given
                    // folders, so files from every folder add up. If no folder yields a file,
                    // imagePaths stays empty.
                    if (cleared) {
                        imagePaths.clear();
                        cleared = false;
                    }
                    imagePaths.add(f.getPath());
                }
            }
            // The sort runs after each folder, so at the end the list is in reverse full-path
            // order; callers then re-sort by file name with PathNameComparator.
            Collections.sort(imagePaths, new Comparator<String>() {
                public int compare(final String object1, final String object2) {
                    return object2.compareTo(object1);
                }
            });
        }
    }

    private void updateGridSize() {
        Display display = hostActivity.getWindowManager().getDefaultDisplay();
        portrait = display.getWidth() <= display.getHeight();
        // 48 pixels are set aside for spacing. For example, a 1080x1920 portrait display gives
        // (1080-48)/2 = 516 by 496 thumbnails, and a 1920x1080 landscape one gives (1920-48)/3 =
        // 624 by 604.
        columnWidth = (display.getWidth() - 48) / (portrait ? 2 : 3);
        thumbSize = columnWidth - 20;
    }

    /**
     * Backs the grid with imagePaths and also acts as its tap and long-press listener, so one
     * object links display, selection and navigation.
     */
    private class ImageAdapter extends BaseAdapter implements OnItemClickListener, OnItemLongClickListener {
        private LayoutInflater inflater;
        private DisplayImageOptions displayOptions;

        public ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);

            // Thumbnails use a placeholder both while pending and on failure, are cached in
            // memory, and are decoded as RGB_565, which uses half the bytes per pixel of
            // ARGB_8888.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.localfile_body_picturebg_n)
                    .showStubImage(R.drawable.localfile_body_picturebg_n)
                    .cacheInMemory()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

        @Override
        public int getCount() {
            return imagePaths != null ? imagePaths.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the path.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder2 holder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.photo_item, null);
                holder = new ViewHolder2();
                holder.thumbnail = (CornerRectImageView) view.findViewById(R.id.photo_image);
                holder.checkedIcon = (ImageView) view.findViewById(R.id.photo_checked);
                holder.checkedBackground = view.findViewById(R.id.photo_checked_bg);
                view.setTag(holder);
            } else {
                holder = (ViewHolder2) view.getTag();
            }

            // Check state is set on every bind because recycled views keep the state of the row
            // they showed before.
            if (selectMode && selectedPaths != null) {
                holder.checkedIcon.setVisibility(View.VISIBLE);
                if (selectedPaths.contains(imagePaths.get(position))) {
                    holder.checkedIcon.setSelected(true);
                    holder.checkedBackground.setVisibility(View.VISIBLE);
                } else {
                    holder.checkedIcon.setSelected(false);
                    holder.checkedBackground.setVisibility(View.GONE);
                }
            } else {
                holder.checkedIcon.setVisibility(View.GONE);
                holder.checkedBackground.setVisibility(View.GONE);
            }

            // For '/x/snapshot/door/a.jpg', begin points past the last '/', so the name is 'a.jpg'
            // and the thumbnail path below becomes the door folder's .thumb/a.jpg.
            int begin = imagePaths.get(position).lastIndexOf("/") + 1;
            String thumbUrl = sdcardPath + "/snapshot/.thumb/" + imagePaths.get(position).substring(begin, imagePaths.get(position).length());

            // Picks the thumbnail folder from a substring anywhere in the full path, with "door"
            // checked before "telrilor". Any other path uses the root snapshot thumbnail folder.
            if(imagePaths.get(position).contains("door")){
                thumbUrl = sdcardPath + "/snapshot/door/.thumb/" + imagePaths.get(position).substring(begin, imagePaths.get(position).length());
            }else if (imagePaths.get(position).contains("telrilor"))
            {
                thumbUrl = sdcardPath + "/snapshot/telrilor/.thumb/" + imagePaths.get(position).substring(begin, imagePaths.get(position).length());
            }
            // A thumbnail is built only when its file is absent. Each image is decoded once, and
            // later binds, including after rotation, reuse the saved file even if the column width
            // has changed.
            File thumbFile = new File(thumbUrl);
            if (!thumbFile.exists()) {
                try {
                    // The first pass reads only the dimensions. With a 4000-pixel-wide image and a
                    // 516 column width, inSampleSize becomes 4000/516 = 7. An image no wider than
                    // the column keeps whatever sample size decodeOptions already holds (5 at
                    // start).
                    decodeOptions.inJustDecodeBounds = true;
                    bitmap = BitmapFactory.decodeFile(imagePaths.get(position), decodeOptions);
                    if (decodeOptions.outWidth > columnWidth) {
                        decodeOptions.inSampleSize = decodeOptions.outWidth / columnWidth;
                    }
                    decodeOptions.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(imagePaths.get(position), decodeOptions);
                    if (bitmap != null) {
                        // The sampled bitmap is stretched to exactly columnWidth by thumbSize,
                        // whatever its aspect ratio, and written to thumbUrl for the loader below.
                        bitmap = Bitmap.createScaledBitmap(bitmap, columnWidth, thumbSize, false);
                        ActivityHelper.saveBitmap(bitmap, thumbUrl);
                    }
                } catch (OutOfMemoryError ex) {
                    // On running out of memory, the decode is retried once with a fixed sample
                    // size of 10; an error in this retry is not caught here.
                    decodeOptions.inSampleSize = 10;
                    bitmap = BitmapFactory.decodeFile(imagePaths.get(position), decodeOptions);
                    if (bitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, columnWidth, thumbSize, false);
                        ActivityHelper.saveBitmap(bitmap, thumbUrl);
                    }
                }
            }

            try {
                // The tag records the URL last requested for this view, so binding the same
                // thumbnail again skips a reload.
                Object t = holder.thumbnail.getTag();
                if(t == null || !t.toString().equals(thumbUrl)) {
                    holder.thumbnail.setTag(thumbUrl);
                    ImageLoaderHelper.displayImage(holder.thumbnail, thumbUrl, displayOptions);
                }
            } catch (OutOfMemoryError ex) {
                LogHelper.e("localfile", "OutOfMemoryError", null);
            }
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // In select mode a tap flips the image's membership in selectedPaths and updates the
            // tapped row directly, without a full rebind.
            if (selectMode) {
                ImageView checkedIcon = (ImageView) view.findViewById(R.id.photo_checked);
                if(!selectedPaths.contains(imagePaths.get(position))) {
                    selectedPaths.add(imagePaths.get(position));
                    checkedIcon.setSelected(true);
                    view.findViewById(R.id.photo_checked_bg).setVisibility(View.VISIBLE);
                } else {
                    selectedPaths.remove(imagePaths.get(position));
                    checkedIcon.setSelected(false);
                    view.findViewById(R.id.photo_checked_bg).setVisibility(View.GONE);
                }
                // updateSelectAllState gets true while some image is still unchecked; e.g. with 5
                // images and 4 checked it gets true, and with all 5 checked it gets false.
                updateSelectAllState(selectedPaths.size() != imagePaths.size());
                updateMenuState(!selectedPaths.isEmpty());
                updateSelectCount();
            } else {
                // Passes the whole list and the tapped index with request code 0; the viewer can
                // send back a changed list with result code 1.
                Intent intent = new Intent();
                intent.putExtra("index", position);
                intent.putExtra("paths", imagePaths);
                intent.setClass(hostActivity, ImageActivity.class);
                goToActivityForResult(intent, 0);
            }
        }

        class ViewHolder2 {
            CornerRectImageView thumbnail;
            ImageView checkedIcon;
            View checkedBackground;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // A long press in select mode is not consumed. Outside select mode the pressed image
            // is checked and select mode starts; setSelectMode(true) keeps selectedPaths, so that
            // image stays checked.
            if (selectMode) {
                return false;
            } else {
                if (!selectedPaths.contains(imagePaths.get(position))) {
                    selectedPaths.add(imagePaths.get(position));
                }
                setSelectMode(true);
                updateSelectAllState(selectedPaths.size() != imagePaths.size());
                updateMenuState(!selectedPaths.isEmpty());
            }
            return true;
        }

    }

    /**
     * Hooks for subclasses: the popup's content view, and callbacks told whether the menu should
     * be enabled, when select mode changes, and whether select-all should offer to select
     * everything.
     */
    protected abstract View createPopupContentView();
    protected abstract void updateMenuState(boolean show);
    protected abstract void onSelectModeChanged(boolean selected);
    protected abstract void updateSelectAllState(boolean needSelectAll);

    /**
     * Must run after selectedPaths and menuContainer are set, which onCreateView ensures by
     * calling it last. The popup is built here but is shown only by setSelectMode(true).
     */
    private void initPopupMenu() {
        View contentView = hostActivity.getLayoutInflater().inflate(R.layout.localfile_manage_menu, null);

        contentView.findViewById(R.id.localfile_manage_export).setVisibility(View.GONE);

        int menuHeight = hostActivity.getResources().getDimensionPixelOffset(R.dimen.local_file_menu_height);
        // The popup spans the full width at the menu-height dimension, the same value
        // setSelectMode uses as the grid's bottom margin.
        popupWindow = new PopupWindow(createPopupContentView(), LayoutParams.MATCH_PARENT, menuHeight);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        LayoutParams selectParams = new LayoutParams(LayoutParams.MATCH_PARENT, menuHeight);
        selectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        menuContainer.setLayoutParams(selectParams);

        // The selection is still empty here, so the subclass is told the menu is off.
        updateMenuState(!selectedPaths.isEmpty());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers itself as the main activity's current fragment; onDestroy clears that
        // registration.
        hostActivity = getActivity();
        if (hostActivity instanceof CCTVMainActivity) {
            ((CCTVMainActivity) hostActivity).setCurrentFragment(this);
        }

        // The first scan runs before any view exists, so onCreateView can choose between the grid
        // and the placeholder.
        scanSnapshotDirs(sdcardPath + "/snapshot/", sdcardPath + "/snapshot/door/", sdcardPath + "/snapshot/telrilor/");
        Collections.sort(imagePaths, new PathNameComparator());
        updateGridSize();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle args) {
        // Views are built only once per fragment instance; later calls reuse rootView.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.localfile_photo_grid, parent, false);

            // Creates the three snapshot folders for later scans; the .thumb subfolders used for
            // thumbnails are not created here.
            ActivityHelper.createDirectory(null, sdcardPath + "/snapshot/");
            ActivityHelper.createDirectory(null, sdcardPath + "/snapshot/door/");
            ActivityHelper.createDirectory(null, sdcardPath + "/snapshot/telrilor/");

            placeholderView = rootView.findViewById(R.id.photo_grid_background);

            selectedPaths = new ArrayList<String>();
            decodeOptions = new BitmapFactory.Options();
            // Starting sample size; getView shows how it carries over between images.
            decodeOptions.inSampleSize = 5;

            gridView = (GridView) rootView.findViewById(R.id.photo_grid);
            if (imagePaths.isEmpty()) {
                placeholderView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            } else {
                placeholderView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }
            imageAdapter = new ImageAdapter(hostActivity);
            gridView.setAdapter(imageAdapter);
            gridView.setOnItemClickListener(imageAdapter);
            gridView.setOnItemLongClickListener(imageAdapter);
            updateColumns();

            menuContainer = rootView.findViewById(R.id.login_cloud_disk_ll);
            menuContainer.setVisibility(View.GONE);
            TextView cloudDisk = (TextView) rootView.findViewById(R.id.login_cloud_disk);
            cloudDisk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            initPopupMenu();
        }

        // A reused rootView may still be attached to an earlier container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
        if (parentViewGroup != null) {
            parentViewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 means the viewer returns its own list, which replaces imagePaths outright;
        // data must not be null in that case.
        if (resultCode == 1) {
            imagePaths = data.getStringArrayListExtra("paths");
            imageAdapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the thumbnail size and column count are recomputed and
        // every row is rebound.
        updateGridSize();
        updateColumns();
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (hostActivity instanceof CCTVMainActivity) {
            ((CCTVMainActivity) hostActivity).setCurrentFragment(null);
        }

        // The lists are set to null so that a pending delete callback, which checks them, returns
        // instead of touching the destroyed fragment.
        if (imagePaths != null) {
            imagePaths.clear();
            imagePaths = null;
        }
        if (selectedPaths != null) {
            selectedPaths.clear();
            selectedPaths = null;
        }
        if (imageAdapter != null) {
            imageAdapter = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        hideProgressDialogFragment();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (selectMode) {
            setSelectMode(false);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        // Rescans on every resume so files added or removed in the meantime show up, and shows the
        // placeholder when the list is empty. It needs placeholderView and gridView, so
        // onCreateView must have run.
        scanSnapshotDirs(sdcardPath + "/snapshot/", sdcardPath + "/snapshot/door/", sdcardPath + "/snapshot/telrilor/");
        Collections.sort(imagePaths, new PathNameComparator());
        if (imagePaths.isEmpty()) {
            placeholderView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            placeholderView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        imageAdapter.notifyDataSetChanged();

        super.onResume();
    }

    protected void toggleSelectMode(){
        if(!selectMode){
            setSelectMode(true);
            return;
        }
        setSelectMode(false);
    }

    protected void toggleSelectAll(){
        // Compares only the counts, so it relies on selectedPaths holding only paths from
        // imagePaths. With 5 images and 3 checked, the 2 missing ones are added; with all 5
        // checked, the selection is cleared.
        if (selectedPaths.size() == imagePaths.size())
        {
            selectedPaths.clear();
        } else
        {
            for (String item : imagePaths)
            {
                if(!selectedPaths.contains(item)) {
                    selectedPaths.add(item);
                }
            }
        }
        updateSelectAllState(selectedPaths.size() != imagePaths.size());
        updateMenuState(!selectedPaths.isEmpty());
        imageAdapter.notifyDataSetChanged();
    }


    void setSelectMode(boolean selectMode){
        // Entering select mode shows the popup at the bottom and raises the grid's bottom edge by
        // the menu height so the last row is not hidden behind the popup.
        if (true == selectMode)
        {
            this.selectMode = true;
            if (!popupWindow.isShowing())
            {
                popupWindow.showAtLocation(gridView, Gravity.BOTTOM, 0, 0);
            }
            LayoutParams p = (LayoutParams) gridView.getLayoutParams();
            p.bottomMargin = hostActivity.getResources().getDimensionPixelOffset(R.dimen.local_file_menu_height);
            gridView.setLayoutParams(p);
        } else
        {
            this.selectMode = false;

            if (popupWindow.isShowing())
            {
                popupWindow.dismiss();
            }

            // Leaving select mode drops the whole selection.
            selectedPaths.clear();

            LayoutParams p = (LayoutParams) gridView.getLayoutParams();
            p.bottomMargin = 0;
            gridView.setLayoutParams(p);
        }

        // These run after the field is updated, in this order: rows rebind, the subclass hears of
        // the mode change, then menu and select-all state follow the selection.
        imageAdapter.notifyDataSetChanged();
        onSelectModeChanged(selectMode);
        updateMenuState(!selectedPaths.isEmpty());
        updateSelectAllState(selectedPaths.size() != imagePaths.size());
    }



    public void updateSelectCount() {
        // With three images checked, the label is followed by '(3)'. The text view is looked up in
        // the parent fragment's view, so this fragment must be nested in one whose view is built.
        String count = getString(R.string.local_file_select_count) + "(" + selectedPaths.size() + ")";
        ((TextView) getParentFragment().getView().findViewById(R.id.video_photo_select_count)).setText(count);
    }

    private void updateColumns() {
        // Tablets get 6 columns; phones get 4 in portrait and 6 in landscape, with columns
        // stretched to fill the width.
        if (provider.AppContext.getInstance().isTablet()) {
            gridView.setNumColumns(6);
        } else {
            gridView.setNumColumns(portrait ? 4 : 6);
        }
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    }

    protected void deleteSelected() {
        // Asks for confirmation first; only the positive button starts deletion, and both buttons
        // dismiss the dialog.
        new CommonAlertDialog.Builder(hostActivity)
                .setMessage(R.string.common_msg_del_confirm)
                .setPositiveButton(R.string.common_confirm, new com.mm.android.mobilecommon.dialog.CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                        showProgressDialogFragment(getActivity(), hostActivity.getString(R.string.common_msg_wait));
                        // The copy gives the worker loop a fixed list while the UI thread may
                        // still change selectedPaths.
                        final ArrayList<String> toDelete = new ArrayList<String>(selectedPaths);
                        new Thread(){
                            @Override
                            public void run() {
                                // Runs off the UI thread on a copy of the selection. Each selected
                                // file that still exists is deleted and noted; the first matching
                                // path of each noted file is removed from imagePaths on the UI
                                // thread. A selected path whose file is already gone stays in
                                // imagePaths.
                                final ArrayList<String> deleted = new ArrayList<String>();
                                for (int i = 0; i < toDelete.size(); i++) {
                                    File file = new File(toDelete.get(i));
                                    if (file.exists()) {
                                        deleted.add(toDelete.get(i));
                                        file.delete();
                                    }
                                }

                                hostActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The fragment may be destroyed while files are being
                                        // deleted; onDestroy sets these lists to null, and the
                                        // update is then skipped.
                                        if (imagePaths == null || selectedPaths == null) {
                                            return;
                                        }
                                        for (String path : deleted) {
                                            for (Iterator<String> it = imagePaths.iterator(); it.hasNext();) {
                                                if (it.next().equals(path)) {
                                                    it.remove();
                                                    break;
                                                }
                                            }
                                        }
                                        selectedPaths.clear();

                                        updateMenuState(!selectedPaths.isEmpty());
                                        imageAdapter.notifyDataSetChanged();
                                        gridView.invalidate();
                                        gridView.postInvalidate();
                                        if (imagePaths.isEmpty()) {
                                            placeholderView.setVisibility(View.VISIBLE);
                                            gridView.setVisibility(View.GONE);
                                        } else {
                                            placeholderView.setVisibility(View.GONE);
                                            gridView.setVisibility(View.VISIBLE);
                                        }
                                        // The selection was just cleared, so the count here reads
                                        // (0).
                                        String count = getString(R.string.local_file_select_count) + "(" + selectedPaths.size() + ")";
                                        ((TextView) getParentFragment().getView().findViewById(R.id.video_photo_select_count)).setText(count);
                                    }
                                });
                                // Runs on the worker thread right after the UI update is posted,
                                // not after that update has run.
                                hideProgressDialogFragment();
                            }
                        }.start();
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.common_cancel, new com.mm.android.mobilecommon.dialog.CommonAlertDialog.OnClickListener() {
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    protected void shareSelected() {
        ArrayList<Uri> imageUris= new ArrayList<Uri>();
        for (int i = 0; i < selectedPaths.size(); i++)
        {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Uri localUri=Uri.parse("file://" + selectedPaths.get(i));
            imageUris.add(localUri);
        }

        // Exactly one image uses ACTION_SEND with a single stream; any other count, including
        // zero, uses ACTION_SEND_MULTIPLE with the list.
        if (imageUris.size() == 1) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
            startActivity(Intent.createChooser(intent, "Share"));
        } else {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            startActivity(Intent.createChooser(intent, "Share"));
        }
    }
}
