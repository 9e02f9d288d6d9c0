package com.obveria.imfit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.SignUpActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: register an account with the code the server sends, or quickly without one (SignUpActivity); a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AccountSteps {
    private SignUpActivity screen;

    @Before
    public void start() throws Exception {
        startServer(false);
        Host.serveSmuuService();
        app.setRequestConfigIp(true);
        screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    /** Fills in the account and its password twice and agrees to the terms. */
    private void fillForm() {
        type(screen, R.id.username, USER);
        type(screen, R.id.password, "secret1");
        type(screen, R.id.againPassword, "secret1");
        ((CheckBox) screen.findViewById(R.id.isAgree)).setChecked(true);
    }

    /** Registers with the code the server issued (asked for twice), or with another one. */
    private void register(boolean withIssuedCode) throws Exception {
        fillForm();
        screen.findViewById(R.id.getCode).performClick();
        expectToast(R.string.activity_signup_error_send_code_success);
        askForCodeAgainAfterCountdown(screen);
        int code = Integer.parseInt(server.lastCode(USER));
        type(screen, R.id.encode, String.format("%06d", withIssuedCode ? code : (code + 1) % 1000000));
        screen.findViewById(R.id.register).performClick();
    }

    @Test
    public void registersWithTheMailedCode() throws Exception {
        register(true);
        expectToast(R.string.activity_loing_user_resgit_success);
        assertTrue(screen.isFinishing());
        assertEquals(USER, app.getUserId_2());
        assertTrue(new JSONObject(server.state("accounts.json")).has(USER));
    }

    /** An address typed with a space (again before registering) reaches the server without it. */
    @Test
    public void addressWithASpaceIsRegisteredWithout() throws Exception {
        fillForm();
        type(screen, R.id.username, USER.replace("@", " @"));
        screen.findViewById(R.id.getCode).performClick();
        expectToast(R.string.activity_signup_error_send_code_success);
        type(screen, R.id.username, USER.replace("@", " @"));
        type(screen, R.id.encode, server.lastCode(USER));
        screen.findViewById(R.id.register).performClick();
        expectToast(R.string.activity_loing_user_resgit_success);
        assertEquals(USER, app.getUserId_2());
        assertTrue(new JSONObject(server.state("accounts.json")).has(USER));
    }

    @Test
    public void quickSignUpNeedsNoMailedCode() throws Exception {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        fillForm();
        screen.findViewById(R.id.quickRegister).performClick();
        expectToast(R.string.activity_loing_user_resgit_success);
        assertEquals("secret1", account().getString("pwd"));
        // The app then offers to keep the new account's name and password as a picture.
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.username);
        assertEquals(USER, name.getText().toString());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        register(false);
        expectToast(R.string.activity_loing_code_error);
        assertFalse(screen.isFinishing());
        assertFalse(new JSONObject(server.state("accounts.json")).has(USER));
    }
}
