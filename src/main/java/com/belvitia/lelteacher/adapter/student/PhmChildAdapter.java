/*
 * Binds a unit's module list into RecyclerView rows, choosing one of two layout pairs from the
 * type code given at construction and, within the pair, the layout for the item type each module
 * reports. Every row gets its position number, a status marker, a lock for non-free modules and a
 * child click on its background. For type codes 21, 35, 36 and 37 the row gets a Glide-loaded icon
 * and a background chosen by module type. For other codes, setNumberBackground either plays a
 * Lottie ball animation for status 2 rows or cycles six number backgrounds through
 * getNumberBgDrawable.
 */
package com.belvitia.lelteacher.adapter.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.PhmUnitModule;

import java.util.List;

public class PhmChildAdapter extends BaseMultiItemQuickAdapter<PhmUnitModule, BaseViewHolder> {

    /**
     * Fixed at construction; it picks the layout pair in the constructor and the background path
     * in convert.
     */
    private int type;
    /**
     * The same list handed to the base adapter; its size marks the last row, whose connector line
     * is hidden.
     */
    private List<PhmUnitModule> data;

    public PhmChildAdapter(List<PhmUnitModule> data, int type) {
        super(data);
        this.data = data;
        this.type = type;
        // These four codes map view types 1 and 2 to the car layouts, and other codes to the plain
        // ones, so every one of these layouts must hold the view IDs that convert touches.
        if ((type == 21) || (type == 35) || (type == 36) || (type == 37)) {
            addItemType(1, R.layout.phmchild_car_item);
            addItemType(2, R.layout.phmchild_car_items);
        } else {
            addItemType(1, R.layout.phmchild_item);
            addItemType(2, R.layout.phmchild_items);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, PhmUnitModule item) {
        if (item == null) {
            return;
        }
        // Numbering comes from layout position, not item data: with 5 items, position 4 shows "5"
        // and hides its line.
        int layoutPosition = holder.getLayoutPosition();
        if (layoutPosition == data.size() - 1) {
            holder.setVisible(R.id.ivPhmChildItemLine, false);
        } else {
            holder.setVisible(R.id.ivPhmChildItemLine, true);
        }
        holder.setText(R.id.tvPhmChildItemNumb, (layoutPosition + 1) + "");

        //返回的Tip标记完成显示
        if (item.getStatus() == 1) {
            holder.setImageResource(R.id.PhmChildItemComStuas, R.mipmap.phm_itemgou);
            holder.setBackgroundRes(R.id.PhmChildItemComStuas, R.drawable.greenovel_bg);
            //返回的状态标记为半勾
        } else if (item.getStatus() == 2) {
            holder.setImageResource(R.id.PhmChildItemComStuas, R.drawable.orangeovel_bg);
            holder.setBackgroundRes(R.id.PhmChildItemComStuas, R.drawable.orangeovel_bg);
        } else {
            holder.setImageResource(R.id.PhmChildItemComStuas, R.drawable.blueovel_bg);
            holder.setBackgroundRes(R.id.PhmChildItemComStuas, R.drawable.blueovel_bg);
        }

        //设置进度条背景，显示图片  // 35 36 37 为RunCar Child  21为AnimalRace Child
        if ((type == 21) || (type == 35) || (type == 36) || (type == 37)) {
            // Module type 2 clears the number text explicitly, so a recycled row cannot keep an
            // old number.
            if (item.getModuleType() == 2) {
                holder.setBackgroundRes(R.id.rlPhmChildItemBg, R.drawable.phmitem_number_inread21);
                holder.setText(R.id.tvPhmItemNumb, "");  //moduleType为2时不设置文字
            } else {
                holder.setText(R.id.tvPhmItemNumb, (layoutPosition + 1) + "");
                holder.setBackgroundRes(R.id.rlPhmChildItemBg, R.drawable.phmitem_number_in21);
            }
            ImageView ivPhmChildItemTip = holder.getView(R.id.ivPhmChildItemTip);
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk for
            // reuse on later binds.
            Glide.with(mContext).load(item.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPhmChildItemTip);
        } else {
            //Setting body number background
            setNumberBackground(holder, layoutPosition, item);
        }

        //根据是否收费Tip显示锁
        if (item.getFree() == 0) {
            holder.setVisible(R.id.ivPhmChildItemSuo, true);
        } else {
            holder.setVisible(R.id.ivPhmChildItemSuo, false);
        }
        // Registering the background as a child click target lets the owner's item-child-click
        // listener receive taps on it.
        holder.addOnClickListener(R.id.rlPhmChildItemBg);
    }


    /**
     * Switches a row between the Lottie view and the number text; rows are recycled, so each
     * branch restores the visibility the other branch may have changed.
     */
    private void setNumberBackground(BaseViewHolder holder, int layoutPosition, PhmUnitModule item) {
        LottieAnimationView lavPhmChildItemNumb = holder.getView(R.id.lavPhmChildItemNumb);
        TextView tvPhmItemNumb = holder.getView(R.id.tvPhmChildItemNumb);
        int numberResId = -1; // 定义默认传入值
        // convert calls this only for types other than 21, so in practice only status 2 reaches
        // the animation branch.
        if ((item.getStatus() == 2) && (type != 21)) { //当前为半勾状态，显示动画
            if (tvPhmItemNumb.getVisibility() == View.VISIBLE) {
                tvPhmItemNumb.setVisibility(View.GONE);
            }
            lavPhmChildItemNumb.setVisibility(View.VISIBLE);
            if(lavPhmChildItemNumb.getVisibility() == View.GONE){
                lavPhmChildItemNumb.setVisibility(View.VISIBLE);
            }
            // Positions 0 to 9 load animations 1 to 10; from position 10 on, animation 1 is
            // reused.
            int animationNumber = layoutPosition + 1;
            if (layoutPosition > 9) {    //仅有10个动画，超出时使用第1个
                animationNumber = 1;
            }
            String jsonPath = "balljump/" + animationNumber + ".json"; //所要加载的json文件路径
            String imagesFolder;
            // Positions 0 to 3 and 6 to 9 share folders 1 to 4 in pairs, positions 4 and 5 use
            // folders 5 and 6, and position 10 and up get folder 1; e.g. position 7 loads
            // balljump/8.json with balljump/images_2.
            if (layoutPosition == 0 || layoutPosition == 6) {
                imagesFolder = "balljump/images_" + 1;
            } else if (layoutPosition == 1 || layoutPosition == 7) {
                imagesFolder = "balljump/images_" + 2;
            } else if (layoutPosition == 2 || layoutPosition == 8) {
                imagesFolder = "balljump/images_" + 3;
            } else if (layoutPosition == 3 || layoutPosition == 9) {
                imagesFolder = "balljump/images_" + 4;
            } else {
                imagesFolder = "balljump/images_" + animationNumber;
            }
            setAnimation(lavPhmChildItemNumb, imagesFolder, jsonPath);
        } else {
            // Cancelling before hiding keeps a recycled row from playing an animation it no longer
            // shows.
            if (lavPhmChildItemNumb.getVisibility() == View.VISIBLE) { //不显示动画时候，当动画显示的时候，取消播放，并且关闭动画
                lavPhmChildItemNumb.cancelAnimation();
                lavPhmChildItemNumb.setVisibility(View.GONE);
            }
            // numberResId gets its value only here, so the -1 default never reaches
            // setBackgroundRes.
            numberResId = getNumberBgDrawable(layoutPosition);
            if (tvPhmItemNumb.getVisibility() == View.GONE) {
                tvPhmItemNumb.setVisibility(View.VISIBLE);
            }
            //6个背景循环
            holder.setBackgroundRes(R.id.tvPhmChildItemNumb, numberResId);
        }
    }

    //获取轮询的number背景
    private int getNumberBgDrawable(int layoutPosition) {
        // Backgrounds repeat every six rows: positions 0 and 6 get phm_1, position 8 gets phm_3;
        // the trailing -1 is reached only for a negative position.
        int backgroundIndex = layoutPosition % 6;
        if (backgroundIndex == 0) {
            return R.mipmap.phm_1;
        } else if (backgroundIndex == 1) {
            return R.mipmap.phm_2;
        } else if (backgroundIndex == 2) {
            return R.mipmap.phm_3;
        } else if (backgroundIndex == 3) {
            return R.mipmap.phm_4;
        } else if (backgroundIndex == 4) {
            return R.mipmap.phm_5;
        } else if (backgroundIndex == 5) {
            return R.mipmap.phm_6;
        }
        return -1;
    }

    /**
     * The images folder is set before the JSON so the animation's image assets resolve from it;
     * the parsed composition is cached for reuse before playback starts.
     */
    private void setAnimation(LottieAnimationView animatorView, String imagesFolder, String jsonPath) {
        animatorView.setImageAssetsFolder(imagesFolder);
        animatorView.setAnimation(jsonPath);
        animatorView.setCacheComposition(true);
        animatorView.playAnimation();
    }
}
