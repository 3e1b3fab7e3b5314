// Stand-in for the EasyPhotos album library (com.huantansheng.easyphotos, not served by any registry): only the members this app uses.
package com.huantansheng.easyphotos.Builder;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.constant.Type;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Album options and start. There is no gallery UI here: start() "picks" the files in
 * {@link EasyPhotos#selection} (set by a test or the start driver) that exist and match the filter,
 * up to the count, and hands them to the callback on the main thread. Nothing matching = the user
 * backed out, so the callback is not called.
 */
public class AlbumBuilder {

    private final boolean showCamera;
    private List<String> filter = Arrays.asList(Type.ALL);
    private int count = 1;
    private String capture;
    private boolean puzzleMenu = true;
    private boolean cleanMenu = true;
    private boolean crop;
    private boolean singleCheckedBack;

    public AlbumBuilder(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public AlbumBuilder filter(String... types) {
        this.filter = Arrays.asList(types);
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setCapture(String capture) {
        this.capture = capture;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        this.puzzleMenu = show;
        return this;
    }

    /** Crop after picking: there is no crop screen here, so the picture comes back whole. */
    public AlbumBuilder isCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** With a count of one, return as soon as one item is picked (which is how every pick here ends). */
    public AlbumBuilder enableSingleCheckedBack(boolean singleCheckedBack) {
        this.singleCheckedBack = singleCheckedBack;
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        this.cleanMenu = show;
        return this;
    }

    public void start(final SelectCallback callback) {
        final ArrayList<Photo> photos = new ArrayList<>();
        final ArrayList<String> paths = new ArrayList<>();
        synchronized (EasyPhotos.selection) {
            for (String path : EasyPhotos.selection) {
                if (photos.size() >= count) {
                    break;
                }
                File file = new File(path);
                if (!file.isFile()) {
                    continue;
                }
                String mime = mimeOf(path);
                if (!accepts(mime)) {
                    continue;
                }
                photos.add(describe(file, mime));
                paths.add(file.getAbsolutePath());
            }
        }
        if (photos.isEmpty() || callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(photos, paths, false);
            }
        });
    }

    private boolean accepts(String mime) {
        if (filter.contains(Type.ALL)) {
            return mime.startsWith("image/") || mime.startsWith("video/");
        }
        boolean gif = mime.equals("image/gif");
        return (filter.contains(Type.IMAGE) && mime.startsWith("image/") && !gif)
                || (filter.contains(Type.GIF) && gif)
                || (filter.contains(Type.VIDEO) && mime.startsWith("video/"));
    }

    private static String mimeOf(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            switch (ext) {
                case "jpg":
                case "jpeg":
                    return "image/jpeg";
                case "png":
                    return "image/png";
                case "gif":
                    return "image/gif";
                case "webp":
                    return "image/webp";
                case "mp4":
                    return "video/mp4";
                case "3gp":
                    return "video/3gpp";
                case "mov":
                    return "video/quicktime";
                default:
                    return "application/octet-stream";
            }
        }
        return mime;
    }

    private static Photo describe(File file, String mime) {
        int width = 0;
        int height = 0;
        long duration = 0;
        if (mime.startsWith("image/")) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), o);
            width = Math.max(0, o.outWidth);
            height = Math.max(0, o.outHeight);
        } else {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(file.getAbsolutePath());
                duration = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                width = (int) parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = (int) parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                // unknown media: leave the numbers at 0
            } finally {
                try {
                    r.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
        }
        return new Photo(file.getName(), file.getAbsolutePath(), file.lastModified(), width, height, file.length(), duration, mime);
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
