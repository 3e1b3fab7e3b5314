// Stand-in for the EasyPhotos album library (com.huantansheng.easyphotos, not served by any registry): only the members this app uses.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

/** Entry point of the album. See {@link AlbumBuilder#start} for what a "pick" is here. */
public final class EasyPhotos {

    /** File paths the next album start picks from (tests and the start driver fill it). */
    public static final List<String> selection = new ArrayList<>();

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(isShowCamera);
    }
}
