/*
 * Declares the callbacks a pager navigator handles: page scroll, selection and scroll-state events
 * taken from a ViewPager, plus rebuild, attach and detach notices from its host indicator.
 */
package com.zenrinor.powerboost.share.ShareIndicator;

/**
 * 与ViewPager绑定的导航器接口
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();              //ViewPager根据adapter生成指示器,adapter改变了,指示器也要重新生成

    void onAttachToMagicIndicator();          //绑定到magicIndicator的时候调用

    void onDetachFromMagicIndicator();        //从magicIndicator上脱离的时候调用

}
