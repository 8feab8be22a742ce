/*
 * Lists jackpot winners in a RecyclerView, one row_jackpot row per JSONObject in the given array.
 * Each row shows a serial number, the winner's name, an optional order number and the month of the
 * win. onCreateViewHolder finds the row's views once, and onBindViewHolder fills them from the
 * object at that position. uTCToLocal turns the stored UTC time into local month and year. The
 * array is kept by reference, so count and contents track the caller's array.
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

public class JackpotWinnersAdapter extends RecyclerView.Adapter<JackpotWinnersAdapter.MyViewHolder> {
    private JSONArray dataSet = new JSONArray();
    private Context context;


    public JackpotWinnersAdapter(Context context, JSONArray data) {
        this.context = context;
        this.dataSet = data;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The constructor looks up tvSerial, winDate, winName and winItemName, and these are the
         * only views written when binding.
         */
        protected TextView winStatus, winDate, winName,winMob, tvSerial,winItemName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvSerial = itemView.findViewById(R.id.tvSerial);
            winDate = itemView.findViewById(R.id.winDate);
            winName = itemView.findViewById(R.id.winName);
            winItemName = itemView.findViewById(R.id.winItemName);


        }

    }

    @Override
    public JackpotWinnersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_jackpot, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(JackpotWinnersAdapter.MyViewHolder holder, int listPosition) {
        try {
           // getString turns a JSON null into the text "null", so that text or an empty name falls
           // back to "Guest user".
           String name = dataSet.getJSONObject(listPosition).getString("extra");
            if (name.toLowerCase().equalsIgnoreCase("null") || TextUtils.isEmpty(name))
                holder.winName.setText("Guest user");
            else holder.winName.setText(name);

          String   item_name = dataSet.getJSONObject(listPosition).getString("order_number");
            // INVISIBLE hides the order number but keeps its space, so the other views in the row
            // stay in place.
            if (item_name.toLowerCase().equalsIgnoreCase("null") || TextUtils.isEmpty(item_name)){
                holder.winItemName.setVisibility(View.INVISIBLE);

            } else {
                // Visibility is set in both branches, so the view always matches this row's data
                // and never keeps an earlier hidden state.
                holder.winItemName.setVisibility(View.VISIBLE);
                holder.winItemName.setText(item_name);
            }

            // Only month and year are shown, in the device zone; a time just before midnight UTC
            // on a month's last day can show as the next month at UTC+3.
            holder.winDate.setText(uTCToLocal("yyyy-MM-dd HH:mm:ss", "MMM yyyy", dataSet.getJSONObject(listPosition).getString("updated_at")));
            holder.tvSerial.setText((listPosition + 1) + "");

        } catch (JSONException e) {
            // A missing key or an out-of-range position stops binding at that read; views set
            // earlier in this row keep their new values.
            Logger.logException("TransactionAdapter", "onBindViewHolder", e);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.length();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own type limits holder reuse to that same position.
        return position;
    }

    /**
     * Reads the text as UTC with the input pattern and writes it in the default zone with the
     * output pattern. A ParseException is reported to Crashlytics, and the original text is
     * returned for display.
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
