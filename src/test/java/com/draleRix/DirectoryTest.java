/*
 * Follows the office and lawyer directories from the main menu down to a single entry. It checks
 * the type and id each screen passes on, the rows shown for the server's data, and the call
 * buttons. Calls go through a confirmation dialog, which call() answers before reading whatever
 * activity the answer started.
 */
package com.draleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Office directory, lawyer directory. */
public class DirectoryTest extends AppTestBase {

	/** Taps a call button and answers its confirmation; returns the call placed, if any. */
	private static Intent call(Activity screen, int button, int answer) {
		screen.findViewById(button).performClick();
		// The confirmation is taken as the newest dialog, so it must be the one this tap just
		// opened.
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确认拨打", shadowOf(confirm).getTitle().toString());
		confirm.getButton(answer).performClick();
		// Lets posted work from the answer run before the started activity is read.
		idle(0);
		// Null when the answer started nothing, as with BUTTON_NEGATIVE.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void officeDirectoryFromDepartmentToOffice() throws Exception {
		Activity department = click(launch(), R.id.imageButton4, Department.class);
		Activity province = click(department, R.id.gzButton, Province.class);
		Activity city = click(province, R.id.bjbutton, City.class);
		// The type chosen on Department (gzccx for gzButton) passes through Province and reaches
		// City.
		assertEquals("gzccx", city.getIntent().getStringExtra("type"));
		assertEquals("朝阳区", row(city, 0));
		Activity offices = clickRow(city, 0, DPList.class);
		assertEquals(2, count(offices));
		assertEquals("北京市方正公证处", row(offices, 1));
		Activity office = clickRow(offices, 1, DPContent.class);
		assertEquals("北京市方正公证处", text(office, R.id.title));
		assertEquals("01065005678", text(office, R.id.phone));
		assertEquals("100025", text(office, R.id.postcode));
		assertEquals("北京市朝阳区东三环中路5号", text(office, R.id.adderss));
		Intent dial = call(office, R.id.widget42, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel://01065005678", dial.getDataString());
		// Declining places no call and closes the office screen.
		call(office, R.id.widget42, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(office.isFinishing());
	}

	@Test
	public void departmentTypesAndProvinceButtonsPassTheirCodes() throws Exception {
		Activity department = click(launch(), R.id.imageButton4, Department.class);
		department.findViewById(R.id.ldButton).performClick();
		// Each department button sends its own type to Province.
		assertEquals("ldzcwyhcx", started(department, Province.class).getStringExtra("type"));
		Activity province = click(department, R.id.sfButton, Province.class);
		// Must match Province.buttons in order, since each button's id is its index.
		int[] buttons = { R.id.nmbutton, R.id.bjbutton, R.id.shbutton, R.id.tjbutton, R.id.cqbutton, R.id.jsbutton,
				R.id.zjbutton, R.id.ahbutton, R.id.fjbutton, R.id.jxbutton, R.id.sdbutton, R.id.hnbutton, R.id.hbbutton,
				R.id.hn2button, R.id.gdbutton, R.id.gxbutton, R.id.hnsbutton, R.id.scbutton, R.id.gzbutton,
				R.id.ynbutton, R.id.xzbutton, R.id.sxbutton, R.id.gsbutton, R.id.qhbutton, R.id.hb2button,
				R.id.nxbutton, R.id.xjbutton, R.id.sxsbutton, R.id.lnbutton, R.id.jlbutton, R.id.hljbutton };
		for (int i = 0; i < buttons.length; i++) {
			province.findViewById(buttons[i]).performClick();
			Intent city = started(province, City.class);
			assertEquals(String.valueOf(i), city.getStringExtra("id"));
			assertEquals("sfjdjgcx", city.getStringExtra("type"));
		}
		Activity shanghai = click(province, R.id.shbutton, City.class);
		// With type sfjdjgcx, Shanghai's first city row lists 上海市黄浦区司法鉴定中心 first.
		Activity centres = clickRow(shanghai, 0, DPList.class);
		assertEquals("上海市黄浦区司法鉴定中心", row(centres, 0));
	}

	@Test
	public void lawyerDirectoryThroughProvinceAndCity() throws Exception {
		Activity provinces = click(launch(), R.id.imageButton7, FProvince.class);
		// One row per province.
		assertEquals(31, count(provinces));
		Activity jiangsu = clickRow(provinces, 4, FCity.class);
		// FProvince starts its city screens with the fixed type qyls.
		assertEquals("qyls", jiangsu.getIntent().getStringExtra("type"));
		assertEquals("南京市", row(jiangsu, 0));
		Activity lawyers = clickRow(jiangsu, 0, FDPList.class);
		assertEquals(2, count(lawyers));
		Activity lawyer = clickRow(lawyers, 0, FDPContent.class);
		assertEquals("王明律师", text(lawyer, R.id.title));
		assertEquals("02583001111", text(lawyer, R.id.phone));
		assertEquals("13900000001", text(lawyer, R.id.phone1));
		assertEquals("婚姻家庭、继承", text(lawyer, R.id.postcode));
		assertEquals("江苏金陵律师事务所", text(lawyer, R.id.adderss));
		// jwidget43 dials the second number, phone1.
		Intent dial = call(lawyer, R.id.jwidget43, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel://13900000001", dial.getDataString());
	}

	@Test
	public void municipalitiesListLawyersDirectly() throws Exception {
		Activity provinces = click(launch(), R.id.imageButton7, FProvince.class);
		// The first four rows open the lawyer list directly, with their position as id and no city
		// step.
		for (int i = 0; i < 4; i++) {
			((ListView) provinces.findViewById(R.id.ListView01)).performItemClick(null, i, 0);
			assertEquals(String.valueOf(i), started(provinces, FDPList.class).getStringExtra("id"));
		}
		Activity beijing = clickRow(provinces, 0, FDPList.class);
		assertEquals(4, count(beijing));
	}

	@Test
	public void missingNumbersHideCallButtonsAndEmptyCityShowsMessage() throws Exception {
		Activity provinces = click(launch(), R.id.imageButton7, FProvince.class);
		Activity jiangsu = clickRow(provinces, 4, FCity.class);
		Activity lawyer = clickRow(clickRow(jiangsu, 0, FDPList.class), 1, FDPContent.class);
		assertEquals("李华律师", text(lawyer, R.id.title));
		// With no second number, the lawyer's jwidget43 button is hidden while widget42 stays.
		assertFalse(shown(lawyer, R.id.jwidget43));
		assertTrue(shown(lawyer, R.id.widget42));
		Activity none = clickRow(jiangsu, 2, FDPList.class);
		// A city with no lawyers shows fm_widget, and tapping it closes the screen.
		assertNotNull(none.findViewById(R.id.fm_widget));
		none.findViewById(R.id.fm_widget).performClick();
		assertTrue(none.isFinishing());
		Activity zhejiang = clickRow(provinces, 5, FCity.class);
		Activity noOffice = clickRow(clickRow(zhejiang, 0, FDPList.class), 0, FDPContent.class);
		// A lawyer with no office shows an empty address rather than null.
		assertEquals("", text(noOffice, R.id.adderss));
	}
}
