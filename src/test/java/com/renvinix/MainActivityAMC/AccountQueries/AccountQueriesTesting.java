package com.renvinix.MainActivityAMC.AccountQueries;

import static com.renvinix.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.renvinix.MainActivityAMC.MainActivity;
import com.renvinix.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps shared by the account-query tests: opening screens as the app starts them, reading the
 * check-code image as a user would, and logging in.
 */
final class AccountQueriesTesting {
	/** The digits 0-9 on a 3x5 grid, row by row, as the check-code image draws them. */
	private static final String[] DIGITS = { "111101101101111", "010110010010111", "111001111100111",
			"111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
			"111101111101111", "111101111001111" };
	/** Pixels per grid cell; a digit takes 3 cells and a gap, with one cell of margin. */
	private static final int CELL = 6;

	private AccountQueriesTesting() {
	}

	/** The screen that `from` started last, created from its intent; fails if it is another one. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) throws Exception {
		waitUntil(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The intent of the screen that `from` starts next, once it does. */
	static Intent nextIntent(Activity from) throws Exception {
		waitUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Home screen › account query tile. */
	static AccountQueriesLoginActivity openLogin() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_fund_accountquery).performClick();
		return next(home, AccountQueriesLoginActivity.class).get();
	}

	/** Waits for the check-code image and reads its four digits. */
	static String checkCode(ImageView image) throws Exception {
		waitUntil("the check code", () -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			StringBuilder cells = new StringBuilder();
			for (int cell = 0; cell < 15; cell++) {
				int pixel = bitmap.getPixel(CELL * (1 + 4 * i + cell % 3) + CELL / 2, CELL * (1 + cell / 3) + CELL / 2);
				cells.append(((pixel >> 16) & 0xff) < 0x80 ? '1' : '0');
			}
			code.append(java.util.Arrays.asList(DIGITS).indexOf(cells.toString()));
		}
		return code.toString();
	}

	/** Fills the login form with the check code shown and taps 登录. */
	static void logIn(AccountQueriesLoginActivity login, String account, String password) throws Exception {
		login.accountInput.setText(account);
		login.passwordInput.setText(password);
		login.checkCodeInput.setText(checkCode(login.captchaImage));
		login.findViewById(R.id.amc_okBtn).performClick();
	}
}
