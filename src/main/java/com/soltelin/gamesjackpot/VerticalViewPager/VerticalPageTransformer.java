/*
 * Makes a horizontal ViewPager look like it pages vertically by reworking each page as the pager
 * moves it. Pages from -1 to 0 stay full size and shift up by their height. Pages from 0 to 1 fade
 * and shrink in place. Pages beyond ±1 are hidden.
 */
package com.soltelin.gamesjackpot.VerticalViewPager;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class VerticalPageTransformer implements ViewPager.PageTransformer
{
    /**
     * Scale a page reaches at position 1.
     */
    private float MIN_SCALE = 0.25f;

    @Override
    public void transformPage(View pageContentView, float position)
    {

        int pageWidth = pageContentView.getWidth();

        if (position < -1)
        { // [-Infinity,-1)
            // This page is way off-screen.
            pageContentView.setAlpha(0);

            Log.v("OkHttp", String.valueOf(position) + ",  16");
        }
        else if (position <= 0) // [-1,0]
        {
            pageContentView.setAlpha(1);
            pageContentView.setScaleX(1);
            pageContentView.setScaleY(1);
            // Shifts the page up by its height times position, while the X shift cancels the
            // pager's own sideways slide; at -0.5 it sits half a height up.
            pageContentView.setTranslationY(pageContentView.getHeight() * position);
            pageContentView.setTranslationX(pageContentView.getWidth()* -1 * position);

            Log.v("OkHttp", String.valueOf(position) + ",  28");
        }
        else if (position <= 1) // (0,1]
        {
            pageContentView.setAlpha(1 - position);
            pageContentView.setTranslationX(pageContentView.getWidth()* -1 * position);
            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // At 0.5: alpha 0.5 and scale 0.25 + 0.75 × 0.5 = 0.625; with no Y shift the page
            // shrinks where it is.
            pageContentView.setScaleX(scaleFactor);
            pageContentView.setScaleY(scaleFactor);

            Log.v("OkHttp", String.valueOf(position) + ",  40");
        }
        else
        {
            // This page is way off-screen on the other side.
            pageContentView.setAlpha(0);

            Log.v("OkHttp", String.valueOf(position) + ",  45");
        }
    }
}
