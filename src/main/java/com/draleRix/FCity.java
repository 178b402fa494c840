/*
 * Shows a full-screen, white list of place names for one group chosen by the calling screen, and
 * hands the tapped entry on to FDPList. onCreate reads the "id" and "type" extras and asks
 * getCityList for the hard-coded group at that index. It splits each "name&id" string into a row
 * map: the title is shown, and the id is kept for the click. The click handler shows Splash's
 * shared dialog and starts FDPList with the row id and the unchanged type. A six-item options menu
 * opens other screens or the system settings, or reports to a server and exits through SysUtil.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity for one level of a list drill-down. The screen it starts, and its type value, come
 * entirely from the extras of the intent that launched it.
 */
public class FCity extends Activity {
	private ListView listview;
	private ImageView cancelButton;
	private Button cButton;
	private AbsoluteLayout llout;
	private TextView titleText;
	/**
	 * Starts as the empty string, but onCreate replaces it with the "type" extra, which is null if
	 * the caller did not set one. The click handler reads this field later, so it forwards
	 * whatever value onCreate stored.
	 */
	private String type="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform rejects the
		// request. That is why the title and fullscreen flags are set first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.listview4);
		listview = (ListView) findViewById(R.id.ListView01);
		cancelButton = (ImageView) findViewById(R.id.widget51);
		llout = (AbsoluteLayout) findViewById(R.id.widget32);
		llout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// cancelListener is an instance field initialised during construction, so it is already
		// non-null when onCreate registers it here.
		cancelButton.setOnClickListener(cancelListener);

		// getExtras returns null when the launching intent carried no extras, and the getString
		// call below would then throw. Callers must always supply at least the "id" extra.
		Bundle bundle = this.getIntent().getExtras();
		String id = bundle.getString("id");
		// The "id" extra must be a decimal index from 0 to 30. getCityList turns it straight into
		// an array index, so a missing, non-numeric or out-of-range value throws here and the
		// screen never appears.
		final String[] cityList = getCityList(id);
		type = bundle.getString("type");

		// each entry is "name&id"
		final ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// Each entry must contain an '&'. If it does not, indexOf returns -1 and substring(0, -1)
		// throws. Every array in getCityList is filled slot for slot, so no entry is null.
		for (int i = 0; i < cityList.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			// The title is the text before the first '&'. For "name&100" the row shows "name".
			map.put("ItemTitle", cityList[i].substring(0, cityList[i].indexOf("&")));
			// The id is everything after the first '&', kept as a string. For "name&100" it is
			// "100", and that string is what FDPList later receives.
			String ids = cityList[i].substring(cityList[i].indexOf("&") + 1,
					cityList[i].length());
			map.put("ItemID", ids);

			listItem.add(map);
		}

		// Only "ItemTitle" is bound to a view in the row layout. "ItemID" stays in the map purely
		// so the click handler can read it back.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.caselist2, new String[] { "ItemTitle" },
				new int[] { R.id.ItemTitle });
		listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
		listview.setAdapter(listItemAdapter);

		// The adapter was built from listItem in the same order, so the clicked position indexes
		// straight into listItem. listItem is final so this anonymous class can capture it.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowid) {
				// Shows the dialog held statically by Splash before the next activity starts. This
				// screen never dismisses it.
				Splash.dialog.show();
				// This local id shadows the one read in onCreate. It is the row's own id, for
				// example "100" for the first row of group 0, not the group index.
				String id = (String) listItem.get(position).get("ItemID");
				Intent intent = new Intent();
				intent.setClass(FCity.this, FDPList.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				// Passes the type unchanged, so every level of the drill-down sees the value given
				// to this screen.
				bundle.putString("type", type);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	/**
	 * Returns the group at index id. It builds all 31 arrays on every call and returns only one.
	 * The entries are returned as-is in "name&id" form, and onCreate splits them. Example: id "1"
	 * selects cityV1, which has 19 entries, so the list shows 19 rows.
	 */
	public String[] getCityList(String id) {
		// Each group array is sized to exactly the number of slots assigned below. If an entry is
		// added without growing the array, the assignment throws. If the array is grown without
		// filling the slot, the null breaks the split in onCreate.
		String[] cityV0 = new String[18];
		// Entry format is display name, then '&', then the numeric id that is forwarded to FDPList
		// when the row is tapped.
		cityV0[0] = "朝阳区&100";
		cityV0[1] = "海淀区&101";
		cityV0[2] = "崇文区&102";
		cityV0[3] = "宣武区&103";
		cityV0[4] = "东城区&104";
		cityV0[5] = "西城区&105";
		cityV0[6] = "石景山区&106";
		cityV0[7] = "丰台区&107";
		cityV0[8] = "门头沟区&108";
		cityV0[9] = "房山区&109";
		cityV0[10] = "通州区&110";
		cityV0[11] = "顺义区&111";
		cityV0[12] = "昌平区&112";
		cityV0[13] = "大兴区&113";
		cityV0[14] = "怀柔区&114";
		cityV0[15] = "平谷区&115";
		cityV0[16] = "密云县&116";
		cityV0[17] = "延庆县&117";

		String[] cityV1 = new String[19];
		cityV1[0] = "黄浦区&900";
		cityV1[1] = "卢湾区&901";
		cityV1[2] = "徐汇区&902";
		cityV1[3] = "长宁区&903";
		cityV1[4] = "静安区&904";
		cityV1[5] = "普陀区&905";
		cityV1[6] = "闸北区&906";
		cityV1[7] = "虹口区&907";
		cityV1[8] = "杨浦区&908";
		cityV1[9] = "闵行区&909";
		cityV1[10] = "宝山区&910";
		cityV1[11] = "嘉定区&911";
		cityV1[12] = "浦东新区&912";
		cityV1[13] = "金山区&913";
		cityV1[14] = "松江区&914";
		cityV1[15] = "青浦区&915";
		cityV1[16] = "南汇区&916";
		cityV1[17] = "奉贤区&917";
		cityV1[18] = "崇明县&918";
		
		String[] cityV2 = new String[18];

		cityV2[0] = "和平区&200";
		cityV2[1] = "河东区&201";
		cityV2[2] = "河西区&202";
		cityV2[3] = "南开区&203";
		cityV2[4] = "河北区&204";
		cityV2[5] = "红桥区&205";
		cityV2[6] = "塘沽区&206";
		cityV2[7] = "汉沽区&207";
		cityV2[8] = "大港区&208";
		cityV2[9] = "东丽区&209";
		cityV2[10] = "西青区&210";
		cityV2[11] = "津南区&211";
		cityV2[12] = "北辰区&212";
		cityV2[13] = "武清区&213";
		cityV2[14] = "宝坻区&214";
		cityV2[15] = "宁河县&215";
		cityV2[16] = "静海县&216";
		cityV2[17] = "蓟县&217";

		String[] cityV3 = new String[40];
		cityV3[0] = "渝中区&2200";
		cityV3[1] = "大渡口区&2201";
		cityV3[2] = "江北区&2202";
		cityV3[3] = "沙坪坝区&2203";
		cityV3[4] = "九龙坡区&2204";
		cityV3[5] = "南岸区&2205";
		cityV3[6] = "北碚区&2206";
		cityV3[7] = "万盛区&2207";
		cityV3[8] = "双桥区&2208";
		cityV3[9] = "渝北区&2209";
		cityV3[10] = "巴南区&2210";
		cityV3[11] = "万州区&2211";
		cityV3[12] = "涪陵区&2212";
		cityV3[13] = "黔江区&2213";
		cityV3[14] = "长寿区&2214";
		cityV3[15] = "江津区&2215";
		cityV3[16] = "合川区&2216";
		cityV3[17] = "永川区&2217";
		cityV3[18] = "南川区&2218";
		cityV3[19] = "綦江县&2219";
		cityV3[20] = "潼南县&2220";
		cityV3[21] = "铜梁县&2221";
		cityV3[22] = "大足县&2222";
		cityV3[23] = "荣昌县&2223";
		cityV3[24] = "璧山县&2224";
		cityV3[25] = "梁平县&2225";
		cityV3[26] = "城口县&2226";
		cityV3[27] = "丰都县&2227";
		cityV3[28] = "垫江县&2228";
		cityV3[29] = "武隆县&2229";
		cityV3[30] = "忠县&2230";
		cityV3[31] = "开县&2231";
		cityV3[32] = "云阳县&2232";
		cityV3[33] = "奉节县&2233";
		cityV3[34] = "巫山县&2234";
		cityV3[35] = "巫溪县&2235";
		cityV3[36] = "石柱土家族自治县&2236";
		cityV3[37] = "秀山土家族苗族自治县&2237";
		cityV3[38] = "酉阳土家族苗族自治县&2238";
		cityV3[39] = "彭水苗族土家族自治县&2239";
		
		String[] cityV4 = new String[13];
		cityV4[0] = "南京市&1000";
		cityV4[1] = "无锡市&1001";
		cityV4[2] = "徐州市&1002";
		cityV4[3] = "常州市&1003";
		cityV4[4] = "苏州市&1004";
		cityV4[5] = "南通市&1005";
		cityV4[6] = "连云港市&1006";
		cityV4[7] = "淮安市&1007";
		cityV4[8] = "盐城市&1008";
		cityV4[9] = "扬州市&1009";
		cityV4[10] = "镇江市&1010";
		cityV4[11] = "泰州市&1011";
		cityV4[12] = "宿迁市&1012";
		
		String[] cityV5 = new String[11];
		cityV5[0] = "杭州市&1100";
		cityV5[1] = "宁波市&1101";
		cityV5[2] = "温州市&1102";
		cityV5[3] = "嘉兴市&1103";
		cityV5[4] = "湖州市&1104";
		cityV5[5] = "绍兴市&1105";
		cityV5[6] = "金华市&1106";
		cityV5[7] = "衢州市&1107";
		cityV5[8] = "舟山市&1108";
		cityV5[9] = "台州市&1109";
		cityV5[10] = "丽水市&1110";
		
		String[] cityV6 = new String[17];
		cityV6[0] = "合肥市&1200";
		cityV6[1] = "芜湖市&1201";
		cityV6[2] = "蚌埠市&1202";
		cityV6[3] = "淮南市&1203";
		cityV6[4] = "马鞍山市&1204";
		cityV6[5] = "淮北市&1205";
		cityV6[6] = "铜陵市&1206";
		cityV6[7] = "安庆市&1207";
		cityV6[8] = "黄山市&1208";
		cityV6[9] = "滁州市&1209";
		cityV6[10] = "阜阳市&1210";
		cityV6[11] = "宿州市&1211";
		cityV6[12] = "巢湖市&1212";
		cityV6[13] = "六安市&1213";
		cityV6[14] = "亳州市&1214";
		cityV6[15] = "池州市&1215";
		cityV6[16] = "宣城市&1216";
		
		String[] cityV7 = new String[9];
		cityV7[0] = "福州市&1300";
		cityV7[1] = "厦门市&1301";
		cityV7[2] = "莆田市&1302";
		cityV7[3] = "三明市&1303";
		cityV7[4] = "泉州市&1304";
		cityV7[5] = "漳州市&1305";
		cityV7[6] = "南平市&1306";
		cityV7[7] = "龙岩市&1307";
		cityV7[8] = "宁德市&1308";
		
		String[] cityV8 = new String[11];
		cityV8[0] = "南昌市&1400";
		cityV8[1] = "景德镇市&1401";
		cityV8[2] = "萍乡市&1402";
		cityV8[3] = "九江市&1403";
		cityV8[4] = "新余市&1404";
		cityV8[5] = "鹰潭市&1405";
		cityV8[6] = "赣州市&1406";
		cityV8[7] = "吉安市&1407";
		cityV8[8] = "宜春市&1408";
		cityV8[9] = "抚州市&1409";
		cityV8[10] = "上饶市&1410";
		
		String[] cityV9 = new String[17];
		cityV9[0] = "济南市&1500";
		cityV9[1] = "青岛市&1501";
		cityV9[2] = "淄博市&1502";
		cityV9[3] = "枣庄市&1503";
		cityV9[4] = "东营市&1504";
		cityV9[5] = "烟台市&1505";
		cityV9[6] = "潍坊市&1506";
		cityV9[7] = "济宁市&1507";
		cityV9[8] = "泰安市&1508";
		cityV9[9] = "威海市&1509";
		cityV9[10] = "日照市&1510";
		cityV9[11] = "莱芜市&1511";
		cityV9[12] = "临沂市&1512";
		cityV9[13] = "德州市&1513";
		cityV9[14] = "聊城市&1514";
		cityV9[15] = "滨州市&1515";
		cityV9[16] = "菏泽市&1516";
		
		String[] cityV10 = new String[18];
		cityV10[0] = "郑州市&1600";
		cityV10[1] = "开封市&1601";
		cityV10[2] = "洛阳市&1602";
		cityV10[3] = "平顶山市&1603";
		cityV10[4] = "安阳市&1604";
		cityV10[5] = "鹤壁市&1605";
		cityV10[6] = "新乡市&1606";
		cityV10[7] = "焦作市&1607";
		cityV10[8] = "濮阳市&1608";
		cityV10[9] = "许昌市&1609";
		cityV10[10] = "漯河市&1610";
		cityV10[11] = "三门峡市&1611";
		cityV10[12] = "南阳市&1612";
		cityV10[13] = "商丘市&1613";
		cityV10[14] = "信阳市&1614";
		cityV10[15] = "周口市&1615";
		cityV10[16] = "驻马店市&1616";
		cityV10[17] = "济源市&1617";
		
		String[] cityV11 = new String[17];
		cityV11[0] = "武汉市&1700";
		cityV11[1] = "黄石市&1701";
		cityV11[2] = "十堰市&1702";
		cityV11[3] = "宜昌市&1703";
		cityV11[4] = "襄樊市&1704";
		cityV11[5] = "鄂州市&1705";
		cityV11[6] = "荆门市&1706";
		cityV11[7] = "孝感市&1707";
		cityV11[8] = "荆州市&1708";
		cityV11[9] = "黄冈市&1709";
		cityV11[10] = "咸宁市&1710";
		cityV11[11] = "随州市&1711";
		cityV11[12] = "恩施土家族苗族自治州&1712";
		cityV11[13] = "仙桃市&1713";
		cityV11[14] = "潜江市&1714";
		cityV11[15] = "天门市&1715";
		cityV11[16] = "神农架林区&1716";
		
		String[] cityV12 = new String[14];
		cityV12[0] = "长沙市&1800";
		cityV12[1] = "株洲市&1801";
		cityV12[2] = "湘潭市&1802";
		cityV12[3] = "衡阳市&1803";
		cityV12[4] = "邵阳市&1804";
		cityV12[5] = "岳阳市&1805";
		cityV12[6] = "常德市&1806";
		cityV12[7] = "张家界市&1807";
		cityV12[8] = "益阳市&1808";
		cityV12[9] = "郴州市&1809";
		cityV12[10] = "永州市&1810";
		cityV12[11] = "怀化市&1811";
		cityV12[12] = "娄底市&1812";
		cityV12[13] = "湘西土家族苗族自治州&1813";
		
		String[] cityV13 = new String[21];
		cityV13[0] = "广州市&1900";
		cityV13[1] = "韶关市&1901";
		cityV13[2] = "深圳市&1902";
		cityV13[3] = "珠海市&1903";
		cityV13[4] = "汕头市&1904";
		cityV13[5] = "佛山市&1905";
		cityV13[6] = "江门市&1906";
		cityV13[7] = "湛江市&1907";
		cityV13[8] = "茂名市&1908";
		cityV13[9] = "肇庆市&1909";
		cityV13[10] = "惠州市&1910";
		cityV13[11] = "梅州市&1911";
		cityV13[12] = "汕尾市&1912";
		cityV13[13] = "河源市&1913";
		cityV13[14] = "阳江市&1914";
		cityV13[15] = "清远市&1915";
		cityV13[16] = "东莞市&1916";
		cityV13[17] = "中山市&1917";
		cityV13[18] = "潮州市&1918";
		cityV13[19] = "揭阳市&1919";
		cityV13[20] = "云浮市&1920";
		
		String[] cityV14 = new String[14];
		cityV14[0] = "南宁市&2000";
		cityV14[1] = "柳州市&2001";
		cityV14[2] = "桂林市&2002";
		cityV14[3] = "梧州市&2003";
		cityV14[4] = "北海市&2004";
		cityV14[5] = "防城港市&2005";
		cityV14[6] = "钦州市&2006";
		cityV14[7] = "贵港市&2007";
		cityV14[8] = "玉林市&2008";
		cityV14[9] = "百色市&2009";
		cityV14[10] = "贺州市&2010";
		cityV14[11] = "河池市&2011";
		cityV14[12] = "来宾市&2012";
		cityV14[13] = "崇左市&2013";
		
		String[] cityV15 = new String[5];
		cityV15[0] = "海口市&2100";
		cityV15[1] = "三亚市&2101";
		cityV15[2] = "文昌市&2102";
		cityV15[3] = "万宁市&2103";
		cityV15[4] = "儋州市&2104";
		
		String[] cityV16 = new String[21];
		cityV16[0] = "成都市&2300";
		cityV16[1] = "自贡市&2301";
		cityV16[2] = "攀枝花市&2302";
		cityV16[3] = "泸州市&2303";
		cityV16[4] = "德阳市&2304";
		cityV16[5] = "绵阳市&2305";
		cityV16[6] = "广元市&2306";
		cityV16[7] = "遂宁市&2307";
		cityV16[8] = "内江市&2308";
		cityV16[9] = "乐山市&2309";
		cityV16[10] = "南充市&2310";
		cityV16[11] = "眉山市&2311";
		cityV16[12] = "宜宾市&2312";
		cityV16[13] = "广安市&2313";
		cityV16[14] = "达州市&2314";
		cityV16[15] = "雅安市&2315";
		cityV16[16] = "巴中市&2316";
		cityV16[17] = "资阳市&2317";
		cityV16[18] = "阿坝藏族羌族自治州&2318";
		cityV16[19] = "甘孜藏族自治州&2319";
		cityV16[20] = "凉山彝族自治州&2320";
		
		String[] cityV17 = new String[9];
		cityV17[0] = "贵阳市&2400";
		cityV17[1] = "六盘水市&2401";
		cityV17[2] = "遵义市&2402";
		cityV17[3] = "安顺市&2403";
		cityV17[4] = "铜仁地区&2404";
		cityV17[5] = "黔西南布依族苗族自治州&2405";
		cityV17[6] = "毕节地区&2406";
		cityV17[7] = "黔东南苗族侗族自治州&2407";
		cityV17[8] = "黔南布依族苗族自治州&2408";
		
		String[] cityV18 = new String[16];
		cityV18[0] = "昆明市&2500";
		cityV18[1] = "曲靖市&2501";
		cityV18[2] = "玉溪市&2502";
		cityV18[3] = "保山市&2503";
		cityV18[4] = "昭通市&2504";
		cityV18[5] = "丽江市&2505";
		cityV18[6] = "普洱市&2506";
		cityV18[7] = "临沧市&2507";
		cityV18[8] = "楚雄彝族自治州&2508";
		cityV18[9] = "红河哈尼族彝族自治州&2509";
		cityV18[10] = "文山壮族苗族自治州&2510";
		cityV18[11] = "西双版纳傣族自治州&2511";
		cityV18[12] = "大理白族自治州&2512";
		cityV18[13] = "德宏傣族景颇族自治州&2513";
		cityV18[14] = "怒江傈僳族自治州&2514";
		cityV18[15] = "迪庆藏族自治州&2515";
		
		String[] cityV19 = new String[7];
		cityV19[0] = "拉萨市&2600";
		cityV19[1] = "昌都地区&2601";
		cityV19[2] = "山南地区&2602";
		cityV19[3] = "日喀则地区&2603";
		cityV19[4] = "那曲地区&2604";
		cityV19[5] = "阿里地区&2605";
		cityV19[6] = "林芝地区&2606";
		
		String[] cityV20 = new String[10];
		cityV20[0] = "西安市&2700";
		cityV20[1] = "铜川市&2701";
		cityV20[2] = "宝鸡市&2702";
		cityV20[3] = "咸阳市&2703";
		cityV20[4] = "渭南市&2704";
		cityV20[5] = "延安市&2705";
		cityV20[6] = "汉中市&2706";
		cityV20[7] = "榆林市&2707";
		cityV20[8] = "安康市&2708";
		cityV20[9] = "商洛市&2709";
		
		String[] cityV21 = new String[14];
		cityV21[0] = "兰州市&2800";
		cityV21[1] = "嘉峪关市&2801";
		cityV21[2] = "金昌市&2802";
		cityV21[3] = "白银市&2803";
		cityV21[4] = "天水市&2804";
		cityV21[5] = "武威市&2805";
		cityV21[6] = "张掖市&2806";
		cityV21[7] = "平凉市&2807";
		cityV21[8] = "酒泉市&2808";
		cityV21[9] = "庆阳市&2809";
		cityV21[10] = "定西市&2810";
		cityV21[11] = "陇南市&2811";
		cityV21[12] = "临夏回族自治州&2812";
		cityV21[13] = "甘南藏族自治州&2813";
		
		String[] cityV22 = new String[8];
		cityV22[0] = "西宁市&2900";
		cityV22[1] = "海东地区&2901";
		cityV22[2] = "海北藏族自治州&2902";
		cityV22[3] = "黄南藏族自治州&2903";
		cityV22[4] = "海南藏族自治州&2904";
		cityV22[5] = "果洛藏族自治州&2905";
		cityV22[6] = "玉树藏族自治州&2906";
		cityV22[7] = "海西蒙古族藏族自治州&2907";
		
		String[] cityV23 = new String[11];
		cityV23[0] = "石家庄市&300";
		cityV23[1] = "唐山市&301";
		cityV23[2] = "秦皇岛市&302";
		cityV23[3] = "邯郸市&303";
		cityV23[4] = "邢台市&304";
		cityV23[5] = "保定市&305";
		cityV23[6] = "张家口市&306";
		cityV23[7] = "承德市&307";
		cityV23[8] = "沧州市&308";
		cityV23[9] = "廊坊市&309";
		cityV23[10] = "衡水市&310";
		
		String[] cityV24 = new String[5];
		cityV24[0] = "银川市&3000";
		cityV24[1] = "石嘴山市&3001";
		cityV24[2] = "吴忠市&3002";
		cityV24[3] = "固原市&3003";
		cityV24[4] = "中卫市&3004";
		
		String[] cityV25 = new String[18];
		cityV25[0] = "乌鲁木齐市&3100";
		cityV25[1] = "克拉玛依市&3101";
		cityV25[2] = "吐鲁番地区&3102";
		cityV25[3] = "哈密地区&3103";
		cityV25[4] = "昌吉回族自治州&3104";
		cityV25[5] = "博尔塔拉蒙古自治州&3105";
		cityV25[6] = "巴音郭楞蒙古自治州&3106";
		cityV25[7] = "阿克苏地区&3107";
		cityV25[8] = "克孜勒苏柯尔克孜自治州&3108";
		cityV25[9] = "喀什地区&3109";
		cityV25[10] = "和田地区&3110";
		cityV25[11] = "伊犁哈萨克自治州&3111";
		cityV25[12] = "塔城地区&3112";
		cityV25[13] = "阿勒泰地区&3113";
		cityV25[14] = "石河子市&3114";
		cityV25[15] = "阿拉尔市&3115";
		cityV25[16] = "图木舒克市&3116";
		cityV25[17] = "五家渠市&3117";
		
		String[] cityV26 = new String[11];
		cityV26[0] = "太原市&400";
		cityV26[1] = "大同市&401";
		cityV26[2] = "阳泉市&402";
		cityV26[3] = "长治市&403";
		cityV26[4] = "晋城市&404";
		cityV26[5] = "朔州市&405";
		cityV26[6] = "晋中市&406";
		cityV26[7] = "运城市&407";
		cityV26[8] = "忻州市&408";
		cityV26[9] = "临汾市&409";
		cityV26[10] = "吕梁市&410";
		
		String[] cityV27 = new String[12];
		cityV27[0] = "呼和浩特市&500";
		cityV27[1] = "乌海市&501";
		cityV27[2] = "赤峰市&502";
		cityV27[3] = "通辽市&503";
		cityV27[4] = "鄂尔多斯市&504";
		cityV27[5] = "呼伦贝尔市&505";
		cityV27[6] = "巴彦淖尔市&506";
		cityV27[7] = "乌兰察布市&507";
		cityV27[8] = "兴安盟&508";
		cityV27[9] = "锡林郭勒盟&509";
		cityV27[10] = "阿拉善盟&510";
		cityV27[11] = "包头市&511";
		
		String[] cityV28 = new String[14];
		cityV28[0] = "沈阳市&600";
		cityV28[1] = "大连市&601";
		cityV28[2] = "鞍山市&602";
		cityV28[3] = "抚顺市&603";
		cityV28[4] = "本溪市&604";
		cityV28[5] = "丹东市&605";
		cityV28[6] = "锦州市&606";
		cityV28[7] = "营口市&607";
		cityV28[8] = "阜新市&608";
		cityV28[9] = "辽阳市&609";
		cityV28[10] = "盘锦市&610";
		cityV28[11] = "铁岭市&611";
		cityV28[12] = "朝阳市&612";
		cityV28[13] = "葫芦岛市&613";
		
		String[] cityV29 = new String[9];
		cityV29[0] = "长春市&700";
		cityV29[1] = "吉林市&701";
		cityV29[2] = "四平市&702";
		cityV29[3] = "辽源市&703";
		cityV29[4] = "白山市&704";
		cityV29[5] = "松原市&705";
		cityV29[6] = "白城市&706";
		cityV29[7] = "延边朝鲜族自治州&707";
		cityV29[8] = "通化市&708";
		
		String[] cityV30 = new String[13];
		cityV30[0] = "哈尔滨市&800";
		cityV30[1] = "齐齐哈尔市&801";
		cityV30[2] = "鸡西市&802";
		cityV30[3] = "鹤岗市&803";
		cityV30[4] = "双鸭山市&804";
		cityV30[5] = "大庆市&805";
		cityV30[6] = "伊春市&806";
		cityV30[7] = "佳木斯市&807";
		cityV30[8] = "七台河市&808";
		cityV30[9] = "牡丹江市&809";
		cityV30[10] = "黑河市&810";
		cityV30[11] = "绥化市&811";
		cityV30[12] = "大兴安岭地区&812";
		
		
		// Thirty-one slots, so the only valid group indices are 0 to 30. Each slot holds one of
		// the arrays built above.
		String[][] allCity = new String[31][];
		allCity[0] = cityV0;
		allCity[1] = cityV1;
		allCity[2] = cityV2;
		allCity[3] = cityV3;
		allCity[4] = cityV4;
		allCity[5] = cityV5;
		allCity[6] = cityV6;
		allCity[7] = cityV7;
		allCity[8] = cityV8;
		allCity[9] = cityV9;
		allCity[10] = cityV10;
		allCity[11] = cityV11;
		allCity[12] = cityV12;
		allCity[13] = cityV13;
		allCity[14] = cityV14;
		allCity[15] = cityV15;
		allCity[16] = cityV16;
		allCity[17] = cityV17;
		allCity[18] = cityV18;
		allCity[19] = cityV19;
		allCity[20] = cityV20;
		allCity[21] = cityV21;
		allCity[22] = cityV22;
		allCity[23] = cityV23;
		allCity[24] = cityV24;
		allCity[25] = cityV25;
		allCity[26] = cityV26;
		allCity[27] = cityV28;
		allCity[28] = cityV27;
		allCity[29] = cityV29;
		allCity[30] = cityV30;
		
		// Integer.parseInt throws NumberFormatException for a null or non-numeric id. An index
		// outside 0 to 30 throws ArrayIndexOutOfBoundsException. Neither is caught here, so the
		// error surfaces from onCreate.
		return allCity[Integer.parseInt(id)];
	}

	/**
	 * Wired to the cancel image in onCreate. finish() closes only this activity, returning to
	 * whichever screen started it.
	 */
	View.OnClickListener cancelListener = new View.OnClickListener() {

		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Adds six items in group Menu.FIRST, all with order 3, so they keep the order in which they
	 * are added. The item ids 0 to 5 are the values that onOptionsItemSelected compares against.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.FIRST, 0, 3, "程序更新").setIcon(
				android.R.drawable.ic_menu_rotate);
		menu.add(Menu.FIRST, 1, 3, "关于我们").setIcon(
				android.R.drawable.ic_menu_info_details);
		menu.add(Menu.FIRST, 2, 3, "使用帮助").setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(Menu.FIRST, 3, 3, "系统设置").setIcon(
				android.R.drawable.ic_menu_manage);
		menu.add(Menu.FIRST, 4, 3, "退出程序").setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(Menu.FIRST, 5, 3, "返回首页").setIcon(
		android.R.drawable.ic_dialog_dialer);
		// The super call is made a second time here, and its return value decides whether the menu
		// is shown.
		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * Dispatches on the item id given in onCreateOptionsMenu. Every id, including one that matches
	 * no branch, returns true and so counts as handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Id 4 first reports to the server and then exits. The request is built before
		// SysUtil.exit runs, so the report is attempted before the app closes.
		if (item.getItemId() == 4) {
			Tools tools = new Tools();
			// The query string is built from three static values on Splash, read at the moment the
			// item is tapped. The trailing "u=" parameter is sent with no value.
			String url = Splash.url + "/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=";
			// The second argument, 2000, is passed to Tools.getUrl together with the request
			// address.
			tools.getUrl(url, 2000);
			// SysUtil is given this activity as its context before exit is called.
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
		} else if (item.getItemId() == 0) {
			Intent intent = new Intent();
			intent.setClass(FCity.this, Update.class);
			startActivity(intent);
		} else if (item.getItemId() == 1) {
			Intent intent = new Intent();
			intent.setClass(FCity.this, About.class);
			startActivity(intent);
		} else if (item.getItemId() == 2) {
			Intent intent = new Intent();
			intent.setClass(FCity.this, Help.class);
			startActivity(intent);
		} else if (item.getItemId() == 3) {
			// Id 3 leaves the app's own screens and opens the device's system settings through the
			// standard Settings.ACTION_SETTINGS action.
			startActivity(new Intent(Settings.ACTION_SETTINGS));
		} else if (item.getItemId() == 5) {
			Intent intent = new Intent();
			// Id 5 starts DraleRix as a new activity rather than finishing back to it, so the
			// screens already opened remain beneath it.
			intent.setClass(FCity.this, DraleRix.class);
			startActivity(intent);
		}
		return true;
	}

}
