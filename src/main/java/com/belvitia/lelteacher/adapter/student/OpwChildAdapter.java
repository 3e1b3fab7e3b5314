/*
 * Binds unit child modules into a staggered row whose items float up and down without end, and
 * loads each cover with Glide. For modules with a zip URL it builds a local folder path and passes
 * it to StringTUtils.fileDeleteNOComFile. Every animator it starts is kept in objectAnimators, so
 * a rebound view's old animation can be cancelled and the host can stop them all through
 * cancelObjectAnimators.
 */
package com.belvitia.lelteacher.adapter.student;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.UnitModulesChild;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.List;

public class OpwChildAdapter extends BaseQuickAdapter<UnitModulesChild, BaseViewHolder> {

    private Context context;
    /**
     * Holds the animators started by setAnimation; entries for a view are cancelled and removed
     * before that view gets a new one.
     */
    private List<ObjectAnimator> objectAnimators;
    private String bookName;
    private String decZipToFile;

    public OpwChildAdapter(int layoutResId, List<UnitModulesChild> data, Context context, String bookEn) {
        super(layoutResId, data);
        this.context = context;
        objectAnimators = new ArrayList<>();
        this.bookName = bookEn;
        // Starts as the unit root, but isLocationFile rewrites it in place, so its value carries
        // over from one bind to the next.
        decZipToFile = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit";
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UnitModulesChild child) {
        if (child == null) {
            return;
        }
        int position = baseViewHolder.getLayoutPosition();
        RelativeLayout view = baseViewHolder.getView(R.id.rlOpwChildItembg);
        ImageView coverView = baseViewHolder.getView(R.id.ivOpwChildItemImg);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Even rows sit at the top and drift down by dp_60, while odd rows are pushed down by
        // dp_60 and drift up, which gives the zigzag.
        if (position % 2 == 0) {
            params.setMargins(0, 0, 0, 0);
            setAnimation(view, true);
        } else {
            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_60), 0, 0);
            setAnimation(view, false);
        }

        // Only items whose free is 0 register a child click on the lock view, so the host's child
        // listener fires just for those.
        if (child.getFree() == 0) {
            baseViewHolder.setGone(R.id.ivOpwChildItemLock, true);
            baseViewHolder.addOnClickListener(R.id.ivOpwChildItemLock);
        } else {
            baseViewHolder.setGone(R.id.ivOpwChildItemLock, false);
        }

        Glide.with(context).load(child.getCoverUrl())
                .placeholder(R.mipmap.opwchild_zhanweitu)
                .error(R.mipmap.opwchild_zhanweitu)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverView);

        if (!TextUtils.isEmpty(child.getZipUrl())) {
            isLocationFile(child, baseViewHolder);
        }
    }

    private void isLocationFile(UnitModulesChild child, BaseViewHolder baseViewHolder) {
        // For example, enName "BookA", unitName "U1" and version 3 give "BookAU1&3".
        String folderName = child.getEnName() + child.getUnitName() + "&" + child.getVersion();
        // Type 12 switches the root segment to LELstudentPic and any other type switches it back;
        // the replace is needed both ways because the field keeps whatever the previous bind left.
        if (child.getModuleTypeId() == 12) {
            decZipToFile = decZipToFile.replace("LELstudentUnit", "LELstudentPic");
        } else {
            decZipToFile = decZipToFile.replace("LELstudentPic", "LELstudentUnit");
        }
        String strHome = decZipToFile + "/" + bookName + "/" + folderName;
        StringTUtils.fileDeleteNOComFile(strHome);
    }

    private void setAnimation(RelativeLayout rlOpwChilItemdown, boolean isDown) {
        // The offset is dp_60 for downward rows and its negation otherwise, truncated to int
        // before it becomes a float.
        float width = (isDown) ? (int) context.getResources().getDimension(R.dimen.dp_60) : -(int) context.getResources().getDimension(R.dimen.dp_60);
        // Walks backwards so that removing by index does not skip the next entry.
        for (int i = objectAnimators.size() - 1; i >= 0; i--) {
            ObjectAnimator old = objectAnimators.get(i);
            if (old != null && old.getTarget() == rlOpwChilItemdown) {
                old.cancel();
                objectAnimators.remove(i);
            }
        }
        // 上下往返浮动：0 -> 偏移量 -> 0
        ObjectAnimator translationY = ObjectAnimator.ofFloat(rlOpwChilItemdown, "translationY", 0, width, 0);
        // 无限循环
        translationY.setRepeatCount(ObjectAnimator.INFINITE);
        // One full cycle of 0, offset, 0 takes 6000 ms and repeats until it is cancelled.
        translationY.setDuration(6000);
        translationY.start();
        if (!objectAnimators.contains(translationY))
            objectAnimators.add(translationY);
    }

    /**
     * Cancels every tracked animator; because they repeat forever, they keep running until this is
     * called.
     */
    public void cancelObjectAnimators() {
        for (int i = 0; i < objectAnimators.size(); i++) {
            ObjectAnimator animator = objectAnimators.get(i);
            if (animator != null) {
                animator.cancel();
            }
        }
    }
}
