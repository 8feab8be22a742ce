/*
 * Lists gold coin winners in a RecyclerView, one row_coin_transection row per JSONObject in the
 * given array. Each row shows a serial number, the winner's name, the coin value and a local date.
 * onCreateViewHolder inflates the row and finds its four views once. onBindViewHolder reads the
 * object at that position, and uTCToLocal converts its UTC time. Because the array is held by
 * reference, the row count and contents follow the caller's array.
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

public class GoldCoinsWinnersAdapter extends RecyclerView.Adapter<GoldCoinsWinnersAdapter.MyViewHolder> {
    private JSONArray dataSet = new JSONArray();
    private Context context;


    public GoldCoinsWinnersAdapter(Context context, JSONArray data) {
        this.context = context;
        this.dataSet = data;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * All four views are found in the constructor and all four are written on each successful
         * bind.
         */
        protected TextView tvSerial,  winDate, winName,winCoin;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvSerial = itemView.findViewById(R.id.tvSerial);
            winDate = itemView.findViewById(R.id.winDate);
            winName = itemView.findViewById(R.id.winName);
            winCoin=itemView.findViewById(R.id.winCoin);

        }

    }

    @Override
    public GoldCoinsWinnersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_coin_transection, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(GoldCoinsWinnersAdapter.MyViewHolder holder, int listPosition) {
        try {


            // These keys are all lower case and must match the server's spelling exactly, since
            // JSONObject lookups are case-sensitive.
            String name = dataSet.getJSONObject(listPosition).getString("extraone");
            String extrathree = dataSet.getJSONObject(listPosition).getString("extrathree");
            // The coin value is set before the name check, so it shows for guest rows too.
            holder.winCoin.setText(extrathree);
            // A JSON null reaches here as the text "null"; that text or an empty name shows "Guest
            // user".
            if (name.toLowerCase().equalsIgnoreCase("null") || TextUtils.isEmpty(name))
                holder.winName.setText("Guest user");
            else holder.winName.setText(name);

            // A date such as 22:00 UTC is shown as the next day in a zone at UTC+3, because
            // formatting uses the device zone.
            holder.winDate.setText(uTCToLocal("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy", dataSet.getJSONObject(listPosition).getString("updatetime")));
            holder.tvSerial.setText((listPosition + 1) + "");

        } catch (JSONException e) {
            // A missing key stops binding at the failing read; views already set for this row keep
            // their new values.
            Logger.logException("TransactionAdapter", "onBindViewHolder", e);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.length();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position returns its own type, so RecyclerView never hands one position's holder to
        // another.
        return position;
    }

    /**
     * Parses in UTC and formats in the default zone; when parsing fails it reports to Crashlytics
     * and returns the input text as it came.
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
