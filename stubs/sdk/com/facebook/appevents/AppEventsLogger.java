// Stand-in for the Facebook SDK's app event logger: the events are kept in a list.
package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> loggedEvents = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        loggedEvents.add(eventName);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        loggedEvents.add("fb_mobile_purchase " + purchaseAmount + " " + currency.getCurrencyCode());
    }
}
