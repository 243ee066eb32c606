/*
 * Builds combined group avatars from channel preview snapshots and keeps finished bitmaps in a
 * per-group cache. The single shared instance needs init before loadGroupImage does anything. Each
 * load decodes up to four tiles on a worker pool, using a placeholder drawable when no snapshot is
 * found. It then posts to the caller's Handler, where the shared Builder combines the tiles into
 * the ImageView. release stops the pool, after which loads return at once.
 */
package com.mm.android.phone.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.utils.BitmapHelper;
import com.mm.android.mobilecommon.widget.combinebitmap.CombineBitmap;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Builder;
import com.mm.android.mobilecommon.widget.combinebitmap.layout.WechatLayoutManager;
import com.mm.android.mobilecommon.widget.combinebitmap.listener.OnProgressListener;

import provider.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GroupAvatarLoader {
    private Context context;
    private Builder builder;
    private ExecutorService executor;
    /**
     * Concurrent, so pool threads and the handler thread can share it; nothing here removes
     * entries.
     */
    ConcurrentHashMap<Integer, Bitmap> bitmapCache = new ConcurrentHashMap<Integer, Bitmap>();

    public static GroupAvatarLoader getInstance() {
        return GroupAvatarLoaderHolder.getInstance();
    }

    public Bitmap getBitmap(int groupId) {
        Bitmap bitmap = bitmapCache.get(groupId);
        if (bitmap != null) {
            return bitmap;
        } else {
            return null;
        }
    }

    public void init(Context context) {
        this.context = context;
        builder = CombineBitmap.init(context);
        // The size is the processor count minus one, capped at four and raised to at least two: 8
        // processors give min(7, 4) = 4, and 2 processors give min(1, 4) = 1, raised to 2.
        executor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));
    }

    public void loadGroupImage(final Handler handler, final ImageView imageView, final Group group, final OnProgressListener listener) {
        // Without init, or after release, the call returns silently and leaves the ImageView
        // unchanged.
        if (context == null || executor == null) {
            return;
        }
        // One Options object serves every decode in this task. Its inSampleSize is set once from
        // the channel count and keeps its default, which decodes at full size, for zero or
        // five-plus channels.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<Integer> channels = group.getChannelIds();
                final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
                // An empty group gets a single placeholder tile, and the loop below then runs zero
                // times.
                if (channels.size() == 0) {
                    Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_list_favorite_noimage_bg, options);
                    bitmaps.add(mBitmap);
                } else if (channels.size() == 1) {
                    options.inSampleSize = 1;
                } else if (channels.size() < 5) {
                    options.inSampleSize = 2;
                }

                // At most four channels are tiled, so the list holds min(size, 4) bitmaps.
                for (int i = 0; i < channels.size() && i <= 3; i++) {
                    Bitmap bitmap = null;
                    if (group.getChannelMap() == null || group.getChannelMap().get(channels.get(i)) == null) {
                        bitmap = null;
                    } else {
                        // An entry that splits into fewer than four parts gets the placeholder. A
                        // non-numeric fourth part makes parseInt throw, which ends the task before
                        // anything is posted.
                        String request[] = group.getChannelMap().get(channels.get(i)).split(" - ");

                        if (request.length >= 4) {
                            String deviceSN = request[2];
                            String channleIp = request[3];
                            // The third argument is whether the channel id exceeds 1000000.
                            String preSn = AppContext.getDeviceProvider().getPreviewImagePath(deviceSN, Integer.parseInt(channleIp), channels.get(i) > 1000000, false, "");
                            File file = new File(preSn);
                            if (file.exists()) {
                                bitmap = BitmapHelper.getImage(file.getPath(), 100, 100);
                            }
                        }
                    }

                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    } else {
                        Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_list_favorite_noimage_bg, options);
                        bitmaps.add(mBitmap);
                    }
                }

                final Bitmap[] pathes = bitmaps.toArray(new Bitmap[bitmaps.size()]);
                // The shared Builder is reconfigured in full on each post, so every build uses
                // only this call's bitmaps, id, view and listener.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        builder.setLayoutManager(new WechatLayoutManager()).setSize(180).setGap(3)
                                .setGapColor(context.getResources().getColor(R.color.color_common_all_page_bg)).setBitmaps(pathes)
                                .setGroupId(group.getGroupId()).setImageView(imageView).setOnProgressListener(listener).build();
                    }
                });
            }
        });


    }

    public void putBitmap(int groupId, Bitmap bitmap) {
        bitmapCache.put(groupId, bitmap);
    }

    private GroupAvatarLoader() {

    }

    /**
     * Creates the instance on the first getInstance call; class initialization guarantees this
     * happens once.
     */
    private static class GroupAvatarLoaderHolder {
        private static final GroupAvatarLoader instance = new GroupAvatarLoader();

        static GroupAvatarLoader getInstance() {
            return instance;
        }
    }

    /**
     * Queued loads still finish; a later init creates a fresh pool.
     */
    public void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

}
