/*
 * Lists gold card winners in a RecyclerView, turning each JSONObject of the given array into one
 * row_winning row with a serial number, a name and a local date. onCreateViewHolder builds a
 * holder for each new row view. onBindViewHolder reads the object at the row's position and fills
 * the holder, and uTCToLocal converts the stored UTC time for display. The array is held by
 * reference, so getItemCount and binding read the caller's current contents.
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

public class GoldCardWinnersAdapter extends RecyclerView.Adapter<GoldCardWinnersAdapter.MyViewHolder> {
    private JSONArray dataSet = new JSONArray();
    private Context context;


    public GoldCardWinnersAdapter(Context context, JSONArray data) {
        this.context = context;
        this.dataSet = data;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only tvSerial, winDate and winName are looked up in the constructor, and these are the
         * only views written when binding.
         */
        protected TextView winStatus, winDate, winName, winMob, tvSerial;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvSerial = itemView.findViewById(R.id.tvSerial);
            winDate = itemView.findViewById(R.id.winDate);
            winName = itemView.findViewById(R.id.winName);


        }

    }

    @Override
    public GoldCardWinnersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_winning, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(GoldCardWinnersAdapter.MyViewHolder holder, int listPosition) {
        try {


            // getString returns a JSON null as the text "null", so that text and an empty string
            // both show the "Guest user" label.
            String name = dataSet.getJSONObject(listPosition).getString("extra");
            if (name.toLowerCase().equalsIgnoreCase("null") || TextUtils.isEmpty(name))
                holder.winName.setText("Guest user");
            else holder.winName.setText(name);


            // Shows the UTC time as day, short month name and year in the device zone; month names
            // follow the default locale.
            holder.winDate.setText(uTCToLocal("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy", dataSet.getJSONObject(listPosition).getString("updated_at")));
            holder.tvSerial.setText((listPosition + 1) + "");

        } catch (JSONException e) {
            // A missing key or a position outside the array ends binding for this row; views set
            // before the failing read keep their new text.
            Logger.logException("TransactionAdapter", "onBindViewHolder", e);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.length();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so holders are reused only for
        // the same position.
        return position;
    }

    /**
     * Reads the text as UTC and formats it in the device's zone, returning the input unchanged and
     * reporting to Crashlytics when it does not match the input pattern.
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
