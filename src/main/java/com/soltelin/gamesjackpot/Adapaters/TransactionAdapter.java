/*
 * Lists wallet transactions in a RecyclerView, one row_transactions row per JSONObject in the
 * given array. Each row shows a serial number, a name, a signed amount, a running total and a
 * local date. onCreateViewHolder finds the row's views once. onBindViewHolder reads the object at
 * that position into them, using the action code to decide whether the amount gets a '+' sign and
 * uTCToLocal for the date. The array is held by reference, so count and contents follow the
 * caller's array.
 */
package com.soltelin.gamesjackpot.Adapaters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.MyViewHolder> {
    private JSONArray dataSet = new JSONArray();
    private Context context;


    public TransactionAdapter(Context context, JSONArray data) {
        this.context = context;
        this.dataSet = data;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * All five views are looked up once and each is written on a bind that finds all its keys.
         */
        TextView tranAmount, tranName, tranTotal, tranDate, tvSerial;

        public MyViewHolder(View itemView) {
            super(itemView);
            tranAmount = itemView.findViewById(R.id.tranAmount);
            tranTotal = itemView.findViewById(R.id.tranTotal);
            tranName = itemView.findViewById(R.id.tranName);
            tranDate = itemView.findViewById(R.id.tranDate);
            tvSerial = itemView.findViewById(R.id.tvSerial);
        }

    }

    @Override
    public TransactionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_transactions, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(TransactionAdapter.MyViewHolder holder, int listPosition) {
        try {
            // Keys here are lower case and must match the server's spelling exactly, since lookups
            // are case-sensitive.
            holder.tranTotal.setText(dataSet.getJSONObject(listPosition).getString("extrathree"));
            holder.tranName.setText(dataSet.getJSONObject(listPosition).getString("extratwo"));
            // The action is lower-cased first, so "a" and "A" both add a '+' before the amount;
            // any other action shows the amount as sent.
            if (dataSet.getJSONObject(listPosition).getString("action").toLowerCase().equals("a"))
                holder.tranAmount.setText("+" + dataSet.getJSONObject(listPosition).getString("extraone"));
            else
                holder.tranAmount.setText(dataSet.getJSONObject(listPosition).getString("extraone"));

            // Shows the UTC time as day, short month name and year in the device zone, with month
            // names from the default locale.
            holder.tranDate.setText(uTCToLocal("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy", dataSet.getJSONObject(listPosition).getString("updatetime")));
            holder.tvSerial.setText((listPosition + 1) + "");

        } catch (JSONException e) {
            // A missing key or an out-of-range position ends binding at that read; earlier views
            // in the row keep what was just set.
            Logger.logException("TransactionAdapter", "onBindViewHolder", e);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.length();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own type, so holders are reused only for the
        // same position.
        return position;
    }

    /**
     * Reads the text as UTC and formats it for the device zone. On a ParseException it reports to
     * Crashlytics and returns the input, so the row still shows the raw server time.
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
