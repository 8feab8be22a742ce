/*
 * Shows a message dialog with an optional action button and a register icon. A caller fills it
 * through action(), which forces creation so the layout views exist before they are set. The
 * action button only forwards its click to the stored ActionButtonClicked callback and does not
 * dismiss. A click on the register icon goes to onClick, which opens the sign-up screen and then
 * dismisses. A non-zero delay schedules a dismissal that takes effect only while
 * MainBaseApplication reports an activity as visible.
 */
package com.soltelin.gamesjackpot.Utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelin.gamesjackpot.Activities.SignUpActivity;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.R;

public class CustomDialogClass extends Dialog implements
        android.view.View.OnClickListener {

    public Context c;
    public Dialog d;
    public Button yes, no;
    public TextView textMessage;
    private Activity activity;
    ImageView ivRegister;
    ActionButtonClicked actionButtonClicked;

    public CustomDialogClass(Context context, int themeResId) {
        super(context, themeResId);
        this.c = context;
        if (c instanceof Activity)
            activity = (Activity) c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_custom);
        yes = findViewById(R.id.btn_yes);
        ivRegister = findViewById(R.id.ivRegister);
        textMessage = findViewById(R.id.textMessage);
        if (yes != null) {
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (actionButtonClicked != null)
                        actionButtonClicked.onActionButtonClicked();

                }
            });
        }
        ivRegister.setOnClickListener(this);
    }

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the calling thread's
     * looper. A millis of 0 leaves the dialog open until it is dismissed elsewhere. The register
     * icon shows only when a skip-user value is stored, and an empty btnMessage hides the action
     * button.
     */
    public void action(String s, String btnMessage, int millis, ActionButtonClicked onActionButtonClicked) {
        // Finds the views before they are set, when called ahead of show().
        create();

        if (ivRegister != null) {
            if (!TextUtils.isEmpty(AppSharedPrefSettings.getSkipUSer(c))) {
                ivRegister.setVisibility(View.VISIBLE);
            } else {
                ivRegister.setVisibility(View.GONE);
            }
        }

        if (textMessage != null)
            textMessage.setText(s);
        if (yes != null) {
            if (TextUtils.isEmpty(btnMessage)) {
                yes.setVisibility(View.GONE);
            } else {
                yes.setText(btnMessage);
                yes.setVisibility(View.VISIBLE);
            }

        }
        // Storing the callback after create() still works, because the button's listener reads
        // this field at click time, not when it is wired.
        actionButtonClicked = onActionButtonClicked;
        // Auto-dismiss after the given delay, only while the app is in the foreground
        if (millis != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any exception from the delayed dismissal is printed instead of propagating
                    // on the handler's thread.
                    try {
                        if (MainBaseApplication.isActivityVisible()) {
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, millis);
        }

    }

    public void dismissDailog() {
        dismiss();
    }


    public interface ActionButtonClicked {
        void onActionButtonClicked();
    }

    /**
     * Every view routed here ends in dismiss(), so a case added to the switch still closes the
     * dialog after its own work.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivRegister:
                if (ivRegister != null) {
                    Intent intent = new Intent(c, SignUpActivity.class);
                    c.startActivity(intent);
                }
                break;
        }
        dismiss();
    }
}
