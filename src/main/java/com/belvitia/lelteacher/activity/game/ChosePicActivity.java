/*
 * Shows a screen with a back button and two image buttons. Each image button opens another
 * activity, passing on the same two serializable extras plus a type string, then closes this
 * screen. onCreate binds the views, fills the rounded background, reads the extras and only then
 * installs the click listeners, so the listeners always see the extras already read.
 */
package com.belvitia.lelteacher.activity.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.student.common.PicGayDetailActivity;
import com.belvitia.lelteacher.activity.student.common.PicGayFollowActivity;
import com.belvitia.lelteacher.bean.student.ApiPicBookOut;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.DrawableGetUtil;

public class ChosePicActivity extends AppCompatActivity {
    private Context context;
    @BindView(R.id.ivReadPic)
    ImageView ivReadPic;
    @BindView(R.id.ivFllowPic)
    ImageView ivFllowPic;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlBg)
    RelativeLayout rlBg;
    private Intent intent;
    private QueryTemplateOut queryTemplateOut;
    private ApiPicBookOut apiPicBookOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosepic);
        // Binding must come before initCorner, which uses rlBg. context must also be set before
        // it, because initCorner reads resources through context.
        ButterKnife.bind(this);
        context = this;
        initCorner();
        initData();
        setClistener();
    }

    private void initData() {
        // A missing extra leaves the field null, which the listeners check before forwarding; an
        // extra of another type would fail the cast here.
        apiPicBookOut= (ApiPicBookOut) getIntent().getSerializableExtra("ApiPicBook");
        queryTemplateOut= (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
    }

    private void initCorner() {
        // One radius of 100 dp converted to pixels fills all eight slots of the array handed to
        // DrawableGetUtil along with the background color.
        float P = AppUtils.dpToPx(this, 100.0F);
        float[] floats = new float[]{P, P, P, P, P, P, P, P};
        GradientDrawable gradientDrawable = DrawableGetUtil.getNeedDrawable(floats, context.getResources().getColor(R.color.basic_bg_corner3));
        DrawableGetUtil.setBackground(gradientDrawable, rlBg);
    }

    private void setClistener() {
        ivBack.setOnClickListener(view->{
            finish();
        });
        ivFllowPic.setOnClickListener(v -> {//跟读
            // The shared intent field is replaced on each click. Only non-null extras are added,
            // so the next screen sees an absent key rather than a null value.
            intent = new Intent(context, PicGayFollowActivity.class);
            if (queryTemplateOut != null) {
                intent.putExtra("moduleCode", queryTemplateOut);
            }
            if (apiPicBookOut != null) {
                intent.putExtra("ApiPicBook", apiPicBookOut);
            }
            // Apart from the target class, the type string is the only difference from the other
            // button's intent.
            intent.putExtra("type", "PONUN");
            startActivity(intent);
            // Finishing after starting the next activity removes this screen from the back stack,
            // so backing out of the next screen skips it.
            finish();

        });
        ivReadPic.setOnClickListener(v -> {//全圖
            intent = new Intent(context, PicGayDetailActivity.class);
            if (queryTemplateOut != null) {
                intent.putExtra("moduleCode", queryTemplateOut);
            }
            if (apiPicBookOut != null) {
                intent.putExtra("ApiPicBook", apiPicBookOut);
            }
            intent.putExtra("type", "READ");
            startActivity(intent);
            finish();
        });
    }
}
