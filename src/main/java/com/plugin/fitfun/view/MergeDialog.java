/*
 * Shows a non-cancelable list of roles built from four static lists that are filled index by index
 * before the dialog is shown. Tapping a row sends the login for that role's id and closes the
 * dialog. The session fields come from the Bundle passed to the constructor.
 */
package com.plugin.fitfun.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.plugin.fitfun.FitfunSDK;

import java.util.ArrayList;

/** Lists the account's roles; the one tapped is logged in. */
public class MergeDialog extends Dialog {
    /**
     * The lists are read by position, so name, grade and sex each need at least as many entries as
     * id.
     */
    public static ArrayList<String> id = new ArrayList<>();
    public static ArrayList<String> name = new ArrayList<>();
    public static ArrayList<String> grade = new ArrayList<>();
    public static ArrayList<String> sex = new ArrayList<>();
    private final Bundle bundle;

    public MergeDialog(Context context, Bundle bundle) {
        super(context);
        this.bundle = bundle;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择角色");
        setCancelable(false);
        LinearLayout roles = new LinearLayout(getContext());
        roles.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < id.size(); i++) {
            final String roleId = id.get(i);
            TextView role = new TextView(getContext());
            // Each row reads name, Lv.grade, then sex, separated by two spaces; for example, Mage
            // Lv.7  0.
            role.setText(name.get(i) + "  Lv." + grade.get(i) + "  " + sex.get(i));
            role.setPadding(40, 30, 40, 30);
            role.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // getBoolean gives false when the bundle has no bGuest entry.
                    FitfunSDK.loginCallbackHandle(bundle.getString("gameid"), bundle.getString("openid"), bundle.getString("sessionid"), bundle.getBoolean("bGuest"), roleId);
                    dismiss();
                }
            });
            roles.addView(role);
        }
        setContentView(roles);
    }
}
