package com.obveria.imfit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.ChangePasswordActivity;
import com.obveria.imfit.activity.ForgetPasswordActivity;
import com.obveria.imfit.activity.LoginActivity;
import com.obveria.imfit.activity.UserManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: recover a forgotten password by code (ForgetPasswordActivity); job 5: change it (ChangePasswordActivity). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountSteps {
    @Before
    public void start() throws Exception {
        startServer(true);
        Host.serveSmuuService();
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.username, USER);
        screen.findViewById(R.id.getCode).performClick();
        expectToast(R.string.activity_signup_error_send_code_success);
        askForCodeAgainAfterCountdown(screen);
        type(screen, R.id.encode, server.lastCode(USER));
        type(screen, R.id.password, "secret2");
        type(screen, R.id.againPassword, "secret2");
        screen.findViewById(R.id.reset).performClick();
        expectToast(R.string.activity_loing_user_forget_success);
        started(screen, LoginActivity.class);
        assertEquals("secret2", account().getString("pwd"));
    }

    /** An address typed with a space reaches the server without it: asking for the code, and resetting later on a new screen. */
    @Test
    public void addressWithASpaceIsSentWithout() throws Exception {
        String spaced = USER.replace("@", " @");
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.username, spaced);
        screen.findViewById(R.id.getCode).performClick();
        expectToast(R.string.activity_signup_error_send_code_success);
        ForgetPasswordActivity later = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(later, R.id.username, spaced);
        type(later, R.id.encode, server.lastCode(USER));
        type(later, R.id.password, "secret2");
        type(later, R.id.againPassword, "secret2");
        later.findViewById(R.id.reset).performClick();
        expectToast(R.string.activity_loing_user_forget_success);
        assertEquals("secret2", account().getString("pwd"));
    }

    @Test
    public void unknownAccountGetsNoCode() throws Exception {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.username, "bob@example.com");
        screen.findViewById(R.id.getCode).performClick();
        expectToast(R.string.activity_login_error_account);
        assertNull(server.lastCode("bob@example.com"));
    }

    @Test
    public void passwordIsChangedFromAccountManagement() throws Exception {
        loggedIn();
        UserManagerActivity manager = Robolectric.buildActivity(UserManagerActivity.class).setup().get();
        manager.findViewById(R.id.changePassword).performClick();
        Intent next = started(manager, ChangePasswordActivity.class);
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        type(screen, R.id.oldPassword, "secret1");
        type(screen, R.id.newPassword, "secret3");
        screen.findViewById(R.id.change).performClick();
        expectToast(R.string.activity_loing_user_change_success);
        assertEquals("secret3", account().getString("pwd"));
    }
}
