/*
 * Lists top cash earners in a RecyclerView, turning each JSONObject of the given array into one
 * top_earn_cash row. Each row shows a serial number, the earner's name, a local date and the cash
 * amount. onCreateViewHolder finds the four views once. onBindViewHolder fills them from the
 * object at that position and uses uTCToLocal for the date. The array is held by reference, so the
 * list follows the caller's array.
 */
package com.soltelin.gamesjackpot.Adapaters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class TopCashEarnsAdapter extends RecyclerView.Adapter<TopCashEarnsAdapter.MyViewHolder> {
    private JSONArray dataSet = new JSONArray();
    private Context context;


    public TopCashEarnsAdapter(Context context, JSONArray data) {
        this.context = context;
        this.dataSet = data;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * All four views are found here and written on each bind, unless a missing key ends
         * binding first.
         */
        protected TextView winDate, winName, tvSerial,winCash;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvSerial = itemView.findViewById(R.id.tvSerial);
            winDate = itemView.findViewById(R.id.winDate);
            winName = itemView.findViewById(R.id.winName);
            winCash = itemView.findViewById(R.id.winCash);



        }

    }

    @Override
    public TopCashEarnsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_earn_cash, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(TopCashEarnsAdapter.MyViewHolder holder, int listPosition) {
        try {


            // This key is camel-cased "extraThree", and lookups are case-sensitive; a JSON null
            // comes back as "null", which, like an empty name, shows "Guest user".
            String name = dataSet.getJSONObject(listPosition).getString("extraThree");
            if (name.toLowerCase().equalsIgnoreCase("null") || TextUtils.isEmpty(name)){
                holder.winName.setText("Guest user");
            } else {
                holder.winName.setText(name);
            }

            // The UTC time is shown as day, short month and year in the device zone, so 22:00 UTC
            // falls on the next day at UTC+3.
            holder.winDate.setText(uTCToLocal("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy", dataSet.getJSONObject(listPosition).getString("addtime")));
            holder.tvSerial.setText((listPosition + 1) + "");
            // The cash value is written last, so a missing "addtime" key throws first and leaves
            // this view with its old text.
            holder.winCash.setText(dataSet.getJSONObject(listPosition).getString("cash"));

        } catch (JSONException e) {
            // Any JSONException ends binding for this row at the failing read.
            Logger.logException("TransactionAdapter", "onBindViewHolder", e);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.length();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the row it was
        // created for.
        return position;
    }

    /**
     * Parses the text as UTC and formats it in the default zone; an unparseable value is reported
     * to Crashlytics and returned unchanged.
     */
    public static String uTCToLocal(String dateFormatInPut, String dateFomratOutPut, String datesToConvert) {

        String dateToReturn = datesToConvert;

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatInPut);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat sdfOutPutToSend = new SimpleDateFormat(dateFomratOutPut);
        sdfOutPutToSend.setTimeZone(TimeZone.getDefault());

        try {
            Date gmt = sdf.parse(datesToConvert);
            dateToReturn = sdfOutPutToSend.format(gmt);

        } catch (ParseException e) {
            Crashlytics.logException(e);
        }

        return dateToReturn;
    }
}
