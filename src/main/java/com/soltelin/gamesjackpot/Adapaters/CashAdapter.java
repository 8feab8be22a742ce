/*
 * Shows a list of cash transactions in a RecyclerView, one row per JSONObject in the array given
 * to the constructor. onCreateViewHolder inflates coins_transactions, and the holder looks up the
 * row's views once. onBindViewHolder then reads that position's object and fills the views, using
 * uTCToLocal to turn the stored UTC time into a short local date. The array is kept by reference
 * and read on every count and bind, so rows reflect the caller's array as it is when they are
 * bound.
 */
package com.soltelin.gamesjackpot.Adapaters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class CashAdapter extends RecyclerView.Adapter<CashAdapter.MyViewHolder> {
    private JSONArray dataSet = new JSONArray();
    /**
     * Used only to start the Glide loads for the status icon, so it must stay valid while rows are
     * being bound.
     */
    private Context context;


    public CashAdapter(Context context, JSONArray data) {
        this.context = context;
        this.dataSet = data;
    }

    /**
     * Keeps the row's views found once when the holder is created, so binding does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tranDate, tranName, tranCashTotal, tvSerial;
        protected TextView tranCash;
        ImageView iv_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvSerial = itemView.findViewById(R.id.tvSerial);
            tranDate = itemView.findViewById(R.id.tranDate);
            tranName = itemView.findViewById(R.id.tranName);
            tranCash = itemView.findViewById(R.id.tranCash);
            tranCashTotal = itemView.findViewById(R.id.tranCashTotal);
            iv_status = itemView.findViewById(R.id.iv_status);

        }

    }

    @Override
    public CashAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coins_transactions, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(CashAdapter.MyViewHolder holder, int listPosition) {
        try {
           // getString throws JSONException for a missing key, and the catch below then skips the
           // rest of this row's steps.
           String cash = dataSet.getJSONObject(listPosition).getString("cash");


// A value containing '+' or '-' is shown as given; an empty value, or one with neither sign,
// leaves the cash view as it was.
if (!TextUtils.isEmpty(cash)){
    if (cash.toLowerCase().toString().contains("+")){
        holder.tranCash.setText(cash);
    }else if (cash.toLowerCase().toString().contains("-")){
        holder.tranCash.setText(cash);
    }


}

          holder.tranCashTotal.setText(dataSet.getJSONObject(listPosition).getString("extraOne"));







            holder.tranName.setText(dataSet.getJSONObject(listPosition).getString("action"));
            // The time is parsed as UTC and shown in the device zone as day/month/two-digit year,
            // so near midnight the day can shift: 22:00 UTC shows as the next day at UTC+3.
            holder.tranDate.setText(uTCToLocal("yyyy-MM-dd HH:mm:ss", "dd/MM/yy", dataSet.getJSONObject(listPosition).getString("addtime")));
            // Serial numbers count from 1, so position 0 shows "1".
            holder.tvSerial.setText((listPosition + 1) + "");

            String status = dataSet.getJSONObject(listPosition).getString("extraTwo");
            // A case-insensitive match picks one of three icons; any other non-empty status leaves
            // the icon unchanged.
            if (!TextUtils.isEmpty(status))
                if (status.toLowerCase().equalsIgnoreCase("pending"))
                    Glide.with(context).load(R.drawable.ic_pending).into(holder.iv_status);
                else if (status.toLowerCase().equalsIgnoreCase("success"))
                    Glide.with(context).load(R.drawable.ic_success).into(holder.iv_status);
                else if (status.toLowerCase().equalsIgnoreCase("error"))
                    Glide.with(context).load(R.drawable.ic_error).into(holder.iv_status);
        } catch (JSONException e) {
            Logger.logException("TransactionAdapter", "onBindViewHolder", e);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.length();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position; onCreateViewHolder ignores the type and inflates the same layout each time.
        return position;
    }

    /**
     * Parses the text with the input pattern in UTC and formats that instant with the output
     * pattern in the device's default zone. On a ParseException it reports the error to
     * Crashlytics and returns the input text unchanged, so an unparseable value still shows as raw
     * text.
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
