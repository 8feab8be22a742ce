/*
 * Builds the home screen's game page: onCreateView wires eight link views to onClick, fills a
 * vertical pager with games read from the stored game list JSON, and shows coins from the session
 * and cash from preferences. updateCoin repeats that last step on resume and when BootUpActivity
 * receives new coin data. The claim link asks the backend for all jackpots, and onResponseComplete
 * opens ClaimRewardActivity for the first one without a winner. Each pager page is a text row
 * whose tap opens its game URL in AlInOneShowActivity.
 */
package com.soltelin.gamesjackpot.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltelin.gamesjackpot.Activities.AlInOneShowActivity;
import com.soltelin.gamesjackpot.Activities.ClaimRewardActivity;
import com.soltelin.gamesjackpot.Activities.GoldCardWinnersActivity;
import com.soltelin.gamesjackpot.Activities.GoldCoinWinnersActivity;
import com.soltelin.gamesjackpot.Activities.InviteToEarnActivity;
import com.soltelin.gamesjackpot.Activities.JackPotWinnersActivity;
import com.soltelin.gamesjackpot.Activities.MyWalletActivity;
import com.soltelin.gamesjackpot.Activities.OnBoardingScreenActivity;
import com.soltelin.gamesjackpot.Activities.TopCashEarnsActivity;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Retrofit.OnApiResponseListner;
import com.soltelin.gamesjackpot.Retrofit.RequestCode;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.Logger;
import com.soltelin.gamesjackpot.Utilities.SessionManager;
import com.soltelin.gamesjackpot.VerticalViewPager.VerticalPageTransformer;
import com.soltelin.gamesjackpot.Volley.SDKconfig;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The game page of the home screen: coins and cash, the stored games (a tap plays one) and the
 * way into every other screen.
 */
public class GamePageFragment extends Fragment implements View.OnClickListener, OnApiResponseListner {
    String className = GamePageFragment.class.getSimpleName();
    protected TextView txCoins, txMoney;
    protected ViewPager vpGames;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_page, container, false);
        txCoins = rootView.findViewById(R.id.tx_coins);
        txMoney = rootView.findViewById(R.id.tx_money);
        vpGames = rootView.findViewById(R.id.vp_games);
        // Each id here needs a branch in onClick or its tap does nothing, and each must exist in
        // fragment_game_page, or findViewById returns null and setOnClickListener throws.
        int[] links = {R.id.tx_wallet, R.id.tx_invite, R.id.tx_claim, R.id.tx_gold_coin_winners, R.id.tx_gold_card_winners,
                R.id.tx_jackpot_winners, R.id.tx_top_cash, R.id.tx_tutorial};
        for (int link : links) {
            rootView.findViewById(link).setOnClickListener(this);
        }
        // Passing true draws pages in reverse order, and the transformer gives the pager its
        // vertical page motion.
        vpGames.setPageTransformer(true, new VerticalPageTransformer());
        // The game list is read once per view creation; a change to the stored games shows only
        // after the view is rebuilt.
        vpGames.setAdapter(new GamesAdapter(loadGames()));
        updateCoin();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCoin();
    }

    /**
     * Uses the text views set in onCreateView, so it needs the view to exist; BootUpActivity calls
     * it through its static reference.
     */
    public void updateCoin() {
        // Coins come from the session map's coins entry as a string, cash from preferences as a
        // number turned to text.
        txCoins.setText(new SessionManager(getActivity()).getUserDetails().get("coins"));
        txMoney.setText(String.valueOf(AppSharedPrefSettings.getCash(getActivity())));
    }

    /**
     * A stored value that is not a JSON array yields an empty array, so the pager shows no pages
     * instead of failing.
     */
    private JSONArray loadGames() {
        try {
            return new JSONArray(AppSharedPrefSettings.getGameList(getActivity()));
        } catch (JSONException e) {
            Logger.logException(className, "loadGames", e);
            return new JSONArray();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tx_wallet) {
            startActivity(new Intent(getActivity(), MyWalletActivity.class));
        } else if (id == R.id.tx_invite) {
            startActivity(new Intent(getActivity(), InviteToEarnActivity.class));
        } else if (id == R.id.tx_claim) {
            // No screen opens here; the choice is made once the jackpot list reply reaches
            // onResponseComplete.
            SDKconfig.getApiTask().getAllJackpot(this);
        } else if (id == R.id.tx_gold_coin_winners) {
            startActivity(new Intent(getActivity(), GoldCoinWinnersActivity.class));
        } else if (id == R.id.tx_gold_card_winners) {
            startActivity(new Intent(getActivity(), GoldCardWinnersActivity.class));
        } else if (id == R.id.tx_jackpot_winners) {
            startActivity(new Intent(getActivity(), JackPotWinnersActivity.class));
        } else if (id == R.id.tx_top_cash) {
            startActivity(new Intent(getActivity(), TopCashEarnsActivity.class));
        } else if (id == R.id.tx_tutorial) {
            // The flag, the where extra of 1 and the country code from this activity's own launch
            // intent are all set for the onboarding screen.
            AppSharedPrefSettings.setIsOpenedFromGamePage(getActivity(), true);
            Intent intent = new Intent(getActivity(), OnBoardingScreenActivity.class);
            intent.putExtra("countryCodeValue", getActivity().getIntent().getStringExtra("countryCodeValue"));
            intent.putExtra("where", 1);
            startActivity(intent);
        }
    }

    /**
     * A jackpot without a winner is open; the first one is offered for a claim.
     */
    @Override
    public void onResponseComplete(Object clsGson, int requestCode, int responseCode) {
        // A reply that arrives after the fragment has left its activity is dropped, since
        // startActivity and Toast need a context.
        if (requestCode == RequestCode.GET_JACKPOT_LIST && getActivity() != null) {
            for (JsonElement element : ((JsonElement) clsGson).getAsJsonArray()) {
                JsonObject jackpot = element.getAsJsonObject();
                // Example: [{jid:7,winner_uid:42},{jid:9}] skips jid 7 and opens the claim for jid
                // 9; an entry whose winner_uid makes AppUtilities.checkValue return true also
                // counts as open.
                if (!jackpot.has("winner_uid") || AppUtilities.checkValue(jackpot.get("winner_uid").getAsString())) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("jid", jackpot.get("jid").getAsString());
                    Intent intent = new Intent(getActivity(), ClaimRewardActivity.class);
                    // HashMap is Serializable, so the map travels as a serializable extra under
                    // data.
                    intent.putExtra("data", data);
                    startActivity(intent);
                    // Only the first open jackpot is offered; returning here also skips the toast
                    // below.
                    return;
                }
            }
            Toast.makeText(getActivity(), "No open jackpot right now.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponseError(String errorMessage, int requestCode, int responseCode) {
        // Shows the backend's message for any failed request started from this fragment.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each page view is built in instantiateItem and removed in destroyItem, so isViewFromObject
     * only compares the view with the object instantiateItem returned.
     */
    private class GamesAdapter extends PagerAdapter {
        private final JSONArray games;

        GamesAdapter(JSONArray games) {
            this.games = games;
        }

        @Override
        public int getCount() {
            return games.length();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView gameView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.row_game, container, false);
            // optJSONObject returns null for an entry that is not an object, and optString on it
            // then throws, so every entry is expected to be an object with name and url.
            gameView.setText(games.optJSONObject(position).optString("name"));
            // Captured as final so each page's listener opens its own URL.
            final String url = games.optJSONObject(position).optString("url");
            gameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AlInOneShowActivity.class);
                    // isFromDeepLink is false and trigger is GameNotification for every game
                    // launched from this pager.
                    intent.putExtra("isFromDeepLink", false);
                    intent.putExtra("trigger", "GameNotification");
                    intent.putExtra("game_url", url);
                    startActivity(intent);
                }
            });
            // The pager expects the view added to the container here, before it is returned as the
            // page's key object.
            container.addView(gameView);
            return gameView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
