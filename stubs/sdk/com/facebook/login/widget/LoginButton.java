// Stand-in for the Facebook SDK's login button: a click starts the host's login screen for a
// result, and still calls the app's own click listener.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A click always starts login through an ACTION_LOGIN intent for a result, even with a user signed
 * in, and the label never changes; the real button switches to a log-out label and a log-out
 * confirmation once a user is signed in.
 */
public class LoginButton extends Button {
    public static final int REQUEST_CODE = 64206;

    private List<String> readPermissions = Collections.emptyList();
    private OnClickListener appListener;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    Intent intent = new Intent(LoginManager.ACTION_LOGIN);
                    intent.putExtra("permissions", readPermissions.toArray(new String[0]));
                    activity.startActivityForResult(intent, REQUEST_CODE);
                }
                if (appListener != null) {
                    appListener.onClick(view);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        appListener = listener;
    }

    public void setReadPermissions(String... permissions) {
        readPermissions = Arrays.asList(permissions);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                LoginManager.getInstance().handleResult(resultCode, data, callback);
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
