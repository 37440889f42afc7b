/*
 * Inflates ad_gift_layout into itself and keeps references to its title, body, cover image, icon,
 * action text and ad-choices container. Every constructor runs init, so those fields are set
 * before showAd is called. showAd copies a NativeAd's text into the views and swaps in a fresh
 * AdChoicesView. It passes the icon and cover URLs through e_2 together with their target
 * ImageViews, then registers the layout so taps on the chosen views are tied to the ad.
 */
package com.zenrinor.powerboost.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrinor.powerboost.R;
import com.b.a.e_2;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdFrameLayout extends FrameLayout {
    //广告标题
    private TextView mAdTitle;
    //小图的文字显示
    private TextView mAdBody;
    //广告的描述图片
    private ImageView mAdImg;
    //图标
    private ImageView mAdIcon;
    private TextView mAdActionBtn;
    //广告选择的容器
    private FrameLayout mAdChoiceContainer;

    public AdFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public AdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this with attach set to true makes the inflated views children of this layout,
        // so the lookups in initAdView find them; initAdView must run after this line or every
        // field stays null.
        LayoutInflater.from(context).inflate(R.layout.ad_gift_layout, this, true);
        initAdView();
    }

    public void initAdView() {
        mAdIcon = (ImageView) findViewById(R.id.native_ad_icon);
        mAdImg = (ImageView) findViewById(R.id.native_ad_img);
        mAdTitle = (TextView) findViewById(R.id.native_ad_title);
        mAdBody = (TextView) findViewById(R.id.native_ad_body);
        mAdActionBtn = (TextView) findViewById(R.id.native_ad_call_to_action);
        mAdChoiceContainer = (FrameLayout) findViewById(R.id.ad_choices_container);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * A null ad is ignored and leaves whatever the views already show.
     */
    public void showAd(NativeAd nativeAd) {
        if (nativeAd != null) {
            //设置标题的显示
            mAdTitle.setText(nativeAd.getAdTitle());
            //设置副标题的显示
            mAdBody.setText(nativeAd.getAdBody());
            //得到图标的内容
            NativeAd.Image icon = nativeAd.getAdIcon();
            //得到图片的内容
            NativeAd.Image coverImage = nativeAd.getAdCoverImage();
            //设置按钮文字的显示
            mAdActionBtn.setText(nativeAd.getAdCallToAction());
            //添加选择图标空间
            AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
            // Clearing first keeps a single AdChoicesView in the container when showAd is called
            // again with another ad.
            mAdChoiceContainer.removeAllViews();
            mAdChoiceContainer.addView(adChoicesView);
            //封装图片资源
            e_2.b(getContext().getApplicationContext()).a(icon.getUrl()).a(mAdIcon);
            //封装内容的图片
            e_2.b(getContext().getApplicationContext()).a(coverImage.getUrl()).a(mAdImg);
            // Only title, action text, icon and body are passed as click areas; the cover image
            // mAdImg is left out of the list.
            List<View> clickAreas = new ArrayList<>();
            clickAreas.add(mAdTitle);
            clickAreas.add(mAdActionBtn);
            clickAreas.add(mAdIcon);
            clickAreas.add(mAdBody);
            nativeAd.registerViewForInteraction(this, clickAreas);
        }
    }

}
