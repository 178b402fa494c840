/*
 * Drives the fee and income tax calculators through their screens and pins the results for fixed
 * inputs, so any change to rates or rounding shows up here. Spinner choices are applied with an
 * idle, so the selection handler has run before input is typed. Every result is read back from the
 * result text after a button click. The last test draws the result view into a bitmap to check its
 * border.
 */
package com.draleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Litigation fee, income tax, bordered result text. */
public class CalculatorTest extends AppTestBase {

	private static Activity open(int button, Class<? extends Activity> screen) throws Exception {
		// Reached the way a user would: main menu, then the calculator list, then the chosen
		// calculator.
		Activity all = click(launch(), R.id.imageButton1, AllCalculator.class);
		return click(all, button, screen);
	}

	private static void select(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		// Spinner selection is delivered as a posted callback, so the looper must run before the
		// screen reflects the new type.
		idle(0);
	}

	private static void set(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	private static String fee(Activity calc, String amount) {
		set(calc, R.id.text8, amount);
		calc.findViewById(R.id.button).performClick();
		return text(calc, R.id.text6);
	}

	@Test
	public void feeCalculatorComputesPropertyCases() throws Exception {
		Activity calc = open(R.id.all_imageButton1, Calculator.class);
		select(calc, R.id.spinner_City, 0);
		// 10000 and 10001 sit on either side of a step in the fee: 50元 and 250元.
		assertEquals("50元", fee(calc, "10000"));
		assertEquals("250元", fee(calc, "10001"));
		// A fractional amount still gives a whole-yuan result.
		assertEquals("3000元", fee(calc, "150000.9"));
		assertEquals("13500元", fee(calc, "1500000"));
		// Large amounts still print as plain digits, with no exponent.
		assertEquals("5000000000元", fee(calc, "1000000000000"));
		// An empty amount gives 0元 instead of an error.
		assertEquals("0元", fee(calc, ""));
	}

	@Test
	public void feeRangesForDivorceAndPersonalityCases() throws Exception {
		Activity calc = open(R.id.all_imageButton1, Calculator.class);
		select(calc, R.id.spinner_City, 1);
		// For type 1, 199999 gives a range, while 300000 gives a single figure with one decimal.
		assertEquals("50-300元", fee(calc, "199999"));
		assertEquals("500.0元", fee(calc, "300000"));
		select(calc, R.id.spinner_City, 2);
		// Type 2 shows a per-case range for 50000 and plain figures for the larger amounts.
		assertEquals("每件100-500", fee(calc, "50000"));
		assertEquals("80元", fee(calc, "80000"));
		assertEquals("1000元", fee(calc, "200000"));
	}

	@Test
	public void fixedFeeTypesDisableInput() throws Exception {
		Activity calc = open(R.id.all_imageButton1, Calculator.class);
		select(calc, R.id.spinner_City, 4);
		// Type 4 has a fixed fee, shown at once without a click.
		assertEquals("每件交纳10.00元", text(calc, R.id.text6));
		// The amount field and the button are disabled while a fixed type is selected.
		assertFalse(calc.findViewById(R.id.text8).isEnabled());
		assertFalse(calc.findViewById(R.id.button).isEnabled());
		select(calc, R.id.spinner_City, 0);
		assertTrue(calc.findViewById(R.id.button).isEnabled());
		// Returning to type 0 re-enables the button and clears the fixed-fee text.
		assertEquals("", text(calc, R.id.text6));
	}

	private static String tax(Activity t, String credit) {
		set(t, R.id.credit_Text, credit);
		t.findViewById(R.id.calculator_button).performClick();
		return text(t, R.id.taxation_result_Text);
	}

	@Test
	public void incomeTaxOnSalaryUsesDeductions() throws Exception {
		Activity t = open(R.id.all_imageButton2, TaxationCalculator.class);
		select(t, R.id.taxation_spinner_labels, 0);
		// With the default deductions, a salary of 5000 gives 325.00, printed with two decimals.
		assertEquals("325.00", tax(t, "5000"));
		set(t, R.id.social_insurance_Text, "300");
		// Social insurance of 300 lowers the tax to 280.00.
		assertEquals("280.00", tax(t, "5000"));
		// An income of 1000 gives 0.00 rather than a negative figure.
		assertEquals("0.00", tax(t, "1000"));
	}

	@Test
	public void incomeTaxRulesPerIncomeType() throws Exception {
		Activity t = open(R.id.all_imageButton2, TaxationCalculator.class);
		String[][] cases = { { "1", "6000", "350.00" }, { "3", "30000", "5200.00" }, { "3", "3000", "440.00" },
				{ "4", "5000", "560.00" }, { "5", "3000", "200.00" }, { "7", "5000", "800.00" },
				{ "6", "1000", "200.00" }, { "9", "1000", "200.00" }, { "10", "1000", "200.00" } };
		for (String[] c : cases) {
			select(t, R.id.taxation_spinner_labels, Integer.parseInt(c[0]));
			// The spinner position is passed as the failure message, so a failing case names its
			// income type.
			assertEquals(c[0], c[2], tax(t, c[1]));
		}
	}

	@Test
	public void occasionalIncomeRelabelsRowsAndDeductsBoth() throws Exception {
		Activity t = open(R.id.all_imageButton2, TaxationCalculator.class);
		select(t, R.id.taxation_spinner_labels, 3);
		// Type 3 hides the two deduction rows.
		assertFalse(shown(t, R.id.TableRow03));
		assertFalse(shown(t, R.id.TableRow04));
		select(t, R.id.taxation_spinner_labels, 8);
		assertTrue(shown(t, R.id.TableRow03));
		// Type 8 shows the rows again, relabelled for costs and original value.
		assertEquals("合理费用", text(t, R.id.social_insurance_text1));
		assertEquals("财产原值", text(t, R.id.cutoff_point_text2));
		// 1500 and 2000 give 0.00 and 10000 gives 1600.00; entering 1000 of costs then lowers
		// 10000 to 1400.00.
		assertEquals("0.00", tax(t, "1500"));
		assertEquals("1600.00", tax(t, "10000"));
		assertEquals("0.00", tax(t, "2000"));
		set(t, R.id.social_insurance_Text, "1000");
		assertEquals("1400.00", tax(t, "10000"));
	}

	@Test
	public void badInputKeepsResultAndResetRestoresDefaults() throws Exception {
		Activity t = open(R.id.all_imageButton2, TaxationCalculator.class);
		select(t, R.id.taxation_spinner_labels, 0);
		assertEquals("325.00", tax(t, "5000"));
		// Input that does not parse leaves the last result in place.
		assertEquals("325.00", tax(t, "5千"));
		Button reset = t.findViewById(R.id.reset_button);
		set(t, R.id.cutoff_point_Text, "3500");
		// Editing a field turns the reset button's text black.
		assertEquals(Color.BLACK, reset.getCurrentTextColor());
		// Reset clears the income and the result, restores 0 and 2000, and greys the button text
		// again.
		reset.performClick();
		assertEquals("", text(t, R.id.credit_Text));
		assertEquals("0", text(t, R.id.social_insurance_Text));
		assertEquals("2000", text(t, R.id.cutoff_point_Text));
		assertEquals("", text(t, R.id.taxation_result_Text));
		assertEquals(Color.parseColor("#8C8E8C"), reset.getCurrentTextColor());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void resultTextIsDrawnWithBlackBorder() throws Exception {
		Activity t = open(R.id.all_imageButton2, TaxationCalculator.class);
		View result = t.findViewById(R.id.taxation_result_Text);
		assertTrue(result instanceof BorderTextView);
		// setup has laid the view out, so its size is known; NATIVE graphics mode makes draw write
		// real pixels.
		int w = result.getWidth(), h = result.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.draw(new Canvas(bitmap));
		// Samples the midpoint of each edge: all four must carry the border, while the centre
		// stays transparent.
		assertTrue(black(bitmap.getPixel(0, h / 2)));
		assertTrue(black(bitmap.getPixel(w - 1, h / 2)));
		assertTrue(black(bitmap.getPixel(w / 2, 0)));
		assertTrue(black(bitmap.getPixel(w / 2, h - 1)));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(w / 2, h / 2));
	}

	/** Black ink on the pixel, whatever share of it the line covers. */
	private static boolean black(int pixel) {
		// Masks off alpha and compares RGB to 0, so an edge that the line only partly covers has
		// low alpha but still counts as black.
		return Color.alpha(pixel) > 0 && (pixel & 0xFFFFFF) == 0;
	}
}
