/*
 * Supplies onboarding slide pages to the ViewPager of an OnBoardingScreenActivity. Each page is an
 * inflated layout whose image Glide loads from the slides array. Tapping a slide moves the host's
 * pager forward one page. The page at position 3 replaces that listener and ends onboarding, going
 * to TutorialActivity, BootUpActivity or SignUpActivity depending on shared-preference flags and
 * the stored session. The country code and referrer id given to the constructor are forwarded as
 * extras to BootUpActivity and SignUpActivity.
 */
package com.soltelin.gamesjackpot.Adapaters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.Activities.OnBoardingScreenActivity;
import com.soltelin.gamesjackpot.Activities.SignUpActivity;
import com.soltelin.gamesjackpot.Activities.TutorialActivity;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.AppConstants;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.SessionManager;

import java.util.ArrayList;

/*
 * Adapter class for viewpager
 */

public class TutViewPagerAdapter extends PagerAdapter {
    private Context context;
    private int[] slides;
    private LayoutInflater layoutInflater;
    private Typeface t_light, t_bold, t_FA;
    private OnBoardingScreenActivity activity;
    SessionManager sessionManager;
    private String cCode, referrer_id;

    /**
     * The activity must be the one whose viewPager shows this adapter, because slide taps drive
     * that pager directly and finish that activity.
     */
    public TutViewPagerAdapter(Context context, int[] slides, OnBoardingScreenActivity activity, String cCode, String referrer_id) {
        this.context = context;
        this.slides = slides;
        layoutInflater = LayoutInflater.from(context);
        t_light = AppUtilities.applyTypeFace(context, AppConstants.EgonSans_Light);
        t_bold = AppUtilities.applyTypeFace(context, AppConstants.EgonSans_Bold);
        t_FA = AppUtilities.applyTypeFace(context, AppConstants.FontAwesome);
        this.activity = activity;
        this.cCode = cCode;
        this.referrer_id = referrer_id;

    }

    @Override
    public int getCount() {
        // The exit behaviour at position 3 exists only when slides has at least four entries.
        return slides.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View slideView = layoutInflater.inflate(R.layout.rec_single_item_scroll_tut, container, false);
        final ImageView game_imgImageView = slideView.findViewById(R.id.game_img);

        // Each slide int is passed to Glide as an Integer, which Glide loads as a resource id.
        Glide.with(context).load(slides[position]).into(game_imgImageView);

        // PagerAdapter requires the page view to be added to the container before instantiateItem
        // returns it.
        container.addView(slideView);
        sessionManager = new SessionManager(context);
        game_imgImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smoothly scrolls to the next page. On the last page, ViewPager clamps the index,
                // so the tap has no visible effect.
                activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);

            }
        });

        // This replaces the advance listener set above. id and Skip are read when the page is
        // built, not when it is tapped.
        if (position == 3) {
            final String id = sessionManager.getUserDetails().get("user_id");
            final String Skip = AppSharedPrefSettings.getSkipUSer(context);
            game_imgImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Coming from the game page takes precedence. The flag is cleared so that the
                    // next onboarding run takes the normal route.
                    if (AppSharedPrefSettings.getIsOpenedFromGamePage(context)) {
                        AppSharedPrefSettings.setIsOpenedFromGamePage(context, false);
                        activity.startActivity(new Intent(activity, TutorialActivity.class));
                        activity.finish();
                    } else {
                        // Either a stored user id or a recorded skip leads to BootUpActivity.
                        // Sign-up is reached only when both are empty.
                        if (!TextUtils.isEmpty(id)) {
                            goToBootUpActivity();
                        } else if (!TextUtils.isEmpty(Skip)) {
                            goToBootUpActivity();
                        } else {
                            Intent i = new Intent(context, SignUpActivity.class);
                            i.putExtra("countryCodeValue", cCode);
                            i.putExtra("referrer_id", referrer_id);
                            context.startActivity(i);
                            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
                            activity.finish();
                        }
                    }
                }
            });
        }


        return slideView;
    }

    //navigate the user to bootup activity
    public void goToBootUpActivity() {
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(context)});
        arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(context)});
        AppUtilities.kochava(arrInputs, "TUTORIAL_END", context);
        Intent intent = new Intent(context, BootUpActivity.class);
        intent.putExtra("countryCodeValue", cCode);
        intent.putExtra("referrer_id", referrer_id);
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
        activity.finish();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles cover positions 0 to 2 only; position 3 and later return null.
        switch (position) {
            case 0:
                return "Tutorial One";
            case 1:
                return "Tutorial Two";
            case 2:
                return "Tab Three";
            default:
                return null;
        }
    }

}
