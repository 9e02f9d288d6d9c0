package com.obveria.imfit.bluetooth.BlueUtil;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.FishingEn;
import com.obveria.imfit.util.FileUtil;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends GET requests for 72 to 79 to the watch and parses their replies, reporting results through
 * the two listeners below. It also decodes and stores the 71 fishing record.
 */
public class SmuuBluetoothManager {

	/** 上下文
	 * 
	 */
	private Context context = null;

	/** 同步数据成功与失败的接口
	 *
	 */
	public interface OnUpdateSyncDataSets {
		public void updataSets(String SyncDataType, String DataTypeSets);
	}

	public OnUpdateSyncDataSets onUpdateSyncDataSets;

	public static String SMUU_DATA_GET_71 = "GET_71";
	public static String SMUU_DATA_GET_72 = "GET_72";
	public static String SMUU_DATA_GET_73 = "GET_73";
	public static String SMUU_DATA_GET_76 = "GET_76";
	public static String SMUU_DATA_GET_77 = "GET_77";
	public static String SMUU_DATA_GET_78 = "GET_78";


	/** 同步数据成功与失败的接口
	 *
	 */
	public interface OnUpdateSyncDataGets {
		public void updataGets(String SyncDataType, String DataTypeGets);
	}

	public OnUpdateSyncDataGets onUpdateSyncDataGets;

	private boolean isSR08Get79 = false;

	public String appendFishingAirPressure = "";

	/** 71 钓鱼数据 同步-接收，数据后面追加了气压数据
	 *	0-10 指令头
	 *	11-14 日期 4byte
	 *	15-17 时分秒 3byte
	 *	18-21 纬度 4byte
	 *	22-25 经度 4byte
	 *	26 南北纬 1byte（ASCII）
	 *	27 东西经 1byte（ASCII）
	 *	28 钓鱼指数 1byte
	 *	29-32 相对气压 4byte
	 *	33 钓鱼深度 1byte
	 *	34-36 甩杆次数 3byte
	 *	37-40 气压长度 4byte
	 *	41-44 GPS长度 4byte
	 *	45 当天最高气温 1byte
	 *	46 当天最低气温 1byte
	 *	47-50 当天最高气压 4byte（/100）
	 *	51-54 当天最低气压 4byte（/100）
	 *	55 起 每4byte一个气压点（/100）
	 */
	public void cmdSynchronizationFishingRe(byte[] bs){
		if(bs.length > 12){
			//接收到的数据需要在开线程里面跑
			new Thread(new Runnable() {
				@Override
				public void run() {
					// run() ends in Looper.loop(), which does not return until this thread's
					// looper is quit.
					Looper.prepare();

					String dateS = "";
					try {
						byte[] byte_cmdRe = new byte[11];
						System.arraycopy(bs, 0, byte_cmdRe, 0, byte_cmdRe.length);
						// The 11-byte header is decoded only for logging.
						String cmdReStr = new String(byte_cmdRe, "US-ASCII");
						LogUtils.d("gy", "FishingRe cmdReStr: " + cmdReStr);

						byte[] byte_date = new byte[4];
						byte_date[0] = bs[11];
						byte_date[1] = bs[12];
						byte_date[2] = bs[13];
						byte_date[3] = bs[14];
						dateS = String.valueOf(byteArrayToLong(byte_date));

						byte[] byte_time = new byte[3];
						byte_time[0] = bs[15];
						byte_time[1] = bs[16];
						byte_time[2] = bs[17];
						String timeLongS = String.valueOf(byteArrayToLong(byte_time));


						byte[] byte_lat = new byte[4];
						byte_lat[0] = bs[18];
						byte_lat[1] = bs[19];
						byte_lat[2] = bs[20];
						byte_lat[3] = bs[21];

						byte[] byte_lon = new byte[4];
						byte_lon[0] = bs[22];
						byte_lon[1] = bs[23];
						byte_lon[2] = bs[24];
						byte_lon[3] = bs[25];

						byte[] byte_ns = new byte[1];
						byte[] byte_ew = new byte[1];
						byte_ns[0] = bs[26];
						byte_ew[0] = bs[27];

						byte[] byte_fishing_exponent = new byte[1];
						byte_fishing_exponent[0] = bs[28];
						String fishing_exponentS = String.valueOf(byteArrayToLong(byte_fishing_exponent));

						byte[] byte_fit_airPressure = new byte[4];
						byte_fit_airPressure[0] = bs[29];
						byte_fit_airPressure[1] = bs[30];
						byte_fit_airPressure[2] = bs[31];
						byte_fit_airPressure[3] = bs[32];
						String fit_airPressureS = String.valueOf(byteArrayToLong(byte_fit_airPressure));

						byte[] byte_fishing_depth = new byte[1];
						byte_fishing_depth[0] = bs[33];
						String fishing_depthS = String.valueOf(byteArrayToLong(byte_fishing_depth));

						byte[] byte_throwing_rod_num = new byte[3];
						byte_throwing_rod_num[0] = bs[34];
						byte_throwing_rod_num[1] = bs[35];
						byte_throwing_rod_num[2] = bs[36];
						String throwing_rod_numS = String.valueOf(byteArrayToLong(byte_throwing_rod_num));

						byte[] byte_airPressure_length = new byte[4];
						byte_airPressure_length[0] = bs[37];
						byte_airPressure_length[1] = bs[38];
						byte_airPressure_length[2] = bs[39];
						byte_airPressure_length[3] = bs[40];
						long airPressure_lengthL = byteArrayToLong(byte_airPressure_length);

						byte[] byte_gps_length = new byte[4];
						byte_gps_length[0] = bs[41];
						byte_gps_length[1] = bs[42];
						byte_gps_length[2] = bs[43];
						byte_gps_length[3] = bs[44];
						long gps_lengthL = byteArrayToLong(byte_gps_length);

						byte[] byte_highest_temperatures = new byte[1];
						byte_highest_temperatures[0] = bs[45];
						String highest_temperaturesS = String.valueOf(byteArrayToLong(byte_highest_temperatures));


						byte[] byte_lowest_temperatures = new byte[1];
						byte_lowest_temperatures[0] = bs[46];
						String lowest_temperaturesS = String.valueOf(byteArrayToLong(byte_lowest_temperatures));

						byte[] byte_highest_airPressures = new byte[4];
						byte_highest_airPressures[0] = bs[47];
						byte_highest_airPressures[1] = bs[48];
						byte_highest_airPressures[2] = bs[49];
						byte_highest_airPressures[3] = bs[50];
						// The raw value is divided by 100 as a float, so raw 101325 becomes
						// "1013.25".
						String highest_airPressuresS = String.valueOf(byteArrayToLong(byte_highest_airPressures)/100f);

						byte[] byte_lowest_airPressures = new byte[4];
						byte_lowest_airPressures[0] = bs[51];
						byte_lowest_airPressures[1] = bs[52];
						byte_lowest_airPressures[2] = bs[53];
						byte_lowest_airPressures[3] = bs[54];
						String lowest_airPressuresS = String.valueOf(byteArrayToLong(byte_lowest_airPressures)/100f);

						double lat = byteArrayToLong(byte_lat); //转化int值的byte数组为long
						double lon = byteArrayToLong(byte_lon);

						LogUtils.e("gy","HexStr lat: "+ HexString.parseStringHex(byte_lat));
						LogUtils.e("gy","HexStr lon: "+HexString.parseStringHex(byte_lon));
						String ns = new String(byte_ns, "US-ASCII");
						String ew = new String(byte_ew, "US-ASCII");
						//度分格式：整数部分为度，余下部分为分（乘以10^4）
						int latN = (int) lat / 1000000;
						int lonN = (int) lon / 1000000;

						// Degree-minute to decimal degrees. For raw 22345678: latN = 22, remainder
						// 345678 is 34.5678 minutes times 10^4, and 345678 / 600000.0 gives
						// 0.576130, so the result is 22.576130.
						lat = latN + (lat%1000000)/600000.0D;
						lon = lonN + (lon%1000000)/600000.0D;
						String latS = String.format(Locale.ENGLISH,"%.6f",lat);
						String lonS = String.format(Locale.ENGLISH,"%.6f",lon);

						LogUtils.d("gy", "FishingRe dateS ToLong: " + dateS);
						LogUtils.d("gy", "FishingRe timeLongS ToLong: " + timeLongS);
						LogUtils.e("gy","FishingRe lat: "+latS);
						LogUtils.e("gy","FishingRe lon: "+lonS);
						LogUtils.e("gy","FishingRe latD: "+lat);
						LogUtils.e("gy","FishingRe lonD: "+lon);
						LogUtils.d("gy","FishingRe ns: "+ns);
						LogUtils.d("gy","FishingRe ew: "+ew);
						LogUtils.d("gy","FishingRe fishing_exponentS: "+fishing_exponentS);
						LogUtils.d("gy","FishingRe fit_airPressureS: "+fit_airPressureS);
						LogUtils.d("gy","FishingRe fishing_depthS: "+fishing_depthS);
						LogUtils.d("gy","FishingRe throwing_rod_numS: "+throwing_rod_numS);
						LogUtils.d("gy","FishingRe airPressure_lengthL: "+airPressure_lengthL);
						LogUtils.d("gy","FishingRe gps_lengthL: "+gps_lengthL);
						LogUtils.d("gy","FishingRe highest_temperaturesS: "+highest_temperaturesS);
						LogUtils.d("gy","FishingRe lowest_temperaturesS: "+lowest_temperaturesS);
						LogUtils.d("gy","FishingRe highest_airPressuresS: "+highest_airPressuresS);
						LogUtils.d("gy","FishingRe lowest_airPressuresS: "+lowest_airPressuresS);

						String des = new StringBuilder()
								.append("log date = ").append(SimpleDateFormatUtil.Y_M_dHms().format(Calendar.getInstance().getTime())).append("\n")
								.append("HexString = ").append(HexString.parseStringHex(bs)).append("\n")
								.append("date = ").append(dateS).append("\n")
								.append("timeLong = ").append(timeLongS).append("\n")
								.append("latD = ").append(lat).append("\n")
								.append("lonD = ").append(lon).append("\n")
								.append("lat = ").append(latS).append("\n")
								.append("lon = ").append(lonS).append("\n")
								.append("ns = ").append(ns).append("\n")
								.append("ew = ").append(ew).append("\n")
								.append("fishing_exponent = ").append(fishing_exponentS).append("\n")
								.append("fit_airPressure = ").append(fit_airPressureS).append("\n")
								.append("fishing_depth = ").append(fishing_depthS).append("\n")
								.append("throwing_rod_num = ").append(throwing_rod_numS).append("\n")
								.append("airPressure_length = ").append(airPressure_lengthL).append("\n")
								.append("gps_lengthL = ").append(gps_lengthL).append("\n")
								.append("highest_temperatures = ").append(highest_temperaturesS).append("\n")
								.append("lowest_temperatures = ").append(lowest_temperaturesS).append("\n")
								.append("highest_airPressures = ").append(highest_airPressuresS).append("\n")
								.append("lowest_airPressures = ").append(lowest_airPressuresS).append("\n\n")
								.toString();
						// The text dump is written before the range check, so frames that are not
						// stored are still logged.
						FileUtil.saveFile2(context,des,"GPS","analyze_71.txt",Context.MODE_PRIVATE);

						long end3 = airPressure_lengthL;
						int indexNum = 0;
						// The pressure length is a byte count, 4 bytes per point from offset 55. A
						// length of 12 gives 3 points from bytes 55..66, and the whole block must
						// fit in the frame or no points are read.
						if(55 + end3 <= bs.length) {//增加判断条件，防止数组越界
							for (int i = 55; i < 55 + end3; i += 4) {
								byte[] byte_airPressure = new byte[4];
								byte_airPressure[0] = bs[i];
								byte_airPressure[1] = bs[i + 1];
								byte_airPressure[2] = bs[i + 2];
								byte_airPressure[3] = bs[i + 3];
								// Each point is raw/100 and is followed by a comma. Raw 101325 and
								// 101280 give "1013.25,1012.8,".
								String airPressureS = String.valueOf(Float.valueOf(String.valueOf(byteArrayToLong(byte_airPressure))) / 100f);
								indexNum++;
								appendFishingAirPressure = appendFishingAirPressure + airPressureS + ",";
							}
						}

						LogUtils.i("gy", "finish indexNum: " + indexNum);
						LogUtils.e("gy", "appendFishing: " + appendFishingAirPressure);

						String deviceId = SmuuApplication.getApplication().getConnectDevice();
						String userId = SmuuApplication.getApplication().getUserAccount();
						// An empty account or device is stored as "000000".
						userId = userId.equals("") ? "000000" : userId;
						deviceId = deviceId.equals("") ? "000000" : deviceId;
						// The hemisphere is applied as a sign on the formatted text. Only exact
						// "S" or "W" makes a value negative, and any other byte leaves it
						// positive.
						latS = ns.equals("S") ? "-"+latS : latS;
						lonS = ew.equals("W") ? "-"+lonS : lonS;

						//数据时间超出保留时间时，不存入数据库
						boolean isGreater = isCurrentDateGreaterRecordDate15Day(byteArrayToLong(byte_date) * 1000L);
						if(isGreater){
							return;
						}

						Location location = new Location(LocationManager.GPS_PROVIDER);
						location.setLatitude(Double.parseDouble(latS));
						location.setLongitude(Double.parseDouble(lonS));

						String[] locationAddress = LocationAndGeocoderUtil.getInstance(context).getLocationAddress(location,true);
						SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
						FishingEn fishingEn = new FishingEn();
						fishingEn.userId = userId;
						fishingEn.deviceId = deviceId;
						fishingEn.date = SimpleDateFormatUtil.Y_M_d().format(new Date(byteArrayToLong(byte_date) * 1000L));
						fishingEn.timestamp = dateS;
						fishingEn.timeLong = timeLongS;
						fishingEn.lat = latS;
						fishingEn.lng = lonS;
						fishingEn.address = locationAddress[0];
						fishingEn.fishing_exponent = fishing_exponentS;
						fishingEn.fishing_depth = fishing_depthS;
						fishingEn.fit_airPressure = fit_airPressureS;
						fishingEn.throwing_rod_num = throwing_rod_numS;
						fishingEn.airPressures = appendFishingAirPressure;
						fishingEn.airTemperatures = "";
						fishingEn.highest_temperatures = highest_temperaturesS;
						fishingEn.lowest_temperatures = lowest_temperaturesS;
						fishingEn.highest_airPressures = highest_airPressuresS;
						fishingEn.lowest_airPressures = lowest_airPressuresS;
						sqLiteUtil.saveFishingData(fishingEn);
						// This field collects points across calls and is cleared only here, after
						// saveFishingData. A frame that returns early or throws leaves its points
						// in place, and the next frame's points are appended after them.
						appendFishingAirPressure = "";
					} catch (Exception e) {
						LogUtils.e("gye", "cmdSynchronizationDivingRe Exception: "+e.getMessage());
						e.printStackTrace();
					}

					// This message is sent after both a successful save and a caught exception,
					// with dateS left "" if the date was never read. The early return for
					// out-of-range records skips it and also skips Looper.loop().
					Message message = Message.obtain();
					message.what = 1171;
					message.obj = dateS;
					mHandler.sendMessage(message);
					Looper.loop();
				}
			}).start();
		}else {//空数据无法处理

			// Frames of 12 bytes or fewer report GET_71 with null data.
			if(onUpdateSyncDataGets != null){
				onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_71, null);
			}
		}
	}


	/** 获取通讯录
	 *
	 */
	public String cmdGet72() {
		sendBtCmd( "GET,72," );
		return "GET,72,";
	}
	public void cmdGetContactsRe(String str) {
		try {
			String[] strs = str.split(",");
			JSONObject jsonObject = new JSONObject();
			// With 4 or fewer fields the listener still gets "{}".
			if (strs.length > 4) {
				JSONArray jsonArray = new JSONArray();
				//每个联系人占4项：名字在第1项，号码在第3项
				for (int i = 4; i < strs.length; i += 4) {
					String name = strs[i];
					String number = strs[i + 2];
					JSONObject jsonItem = new JSONObject();
					try {
						jsonItem.put("name", name);
						jsonItem.put("number", number);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					jsonArray.put(jsonItem);
				}
				try {
					jsonObject.put("arr",jsonArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (onUpdateSyncDataGets != null) {
				onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_72, jsonObject.toString());
			}
		}catch(Exception e){
			LogUtils.e("gye", "cmdGetContactsRe Exception: "+e.getMessage());
			e.printStackTrace();
		}
	}

	/** 获取围栏
	 *
	 */
	public String cmdGet73() {
		sendBtCmd("GET,73,");
		return  "GET,73,";
	}

	public void cmdGet73Re(String str) {
		String[] strs = str.split(",");
		// Labels start at the third field and replace the stored list. With 2 or fewer fields the
		// listener is not called.
		if (strs.length > 2) {
			String[] labels = Arrays.copyOfRange(strs,2,strs.length);
			List<String> slist = new ArrayList<>();
			for (String s : labels) {
				slist.add(s);
			}
			SmuuApplication.getApplication().setWallsLabels(slist);
			if(onUpdateSyncDataSets != null){
				onUpdateSyncDataSets.updataSets(SMUU_DATA_GET_73,"");
			}
		}
	}

	/** 获取手表全部闹铃
	 *
	 */
	public boolean cmdGet76() {
		return  sendBtCmd("GET,76,");
	}

	public void cmdGet76Re(String[] strs) {
		JSONArray jsonArray = new JSONArray();
		if (strs.length > 2) {
			//第3位为null时代表当前没有闹钟列表
			if(strs[2].equals("null") || strs[2].equals("NULL")){
				SmuuApplication.getApplication().setRemindersEn(null);
			}else {
				try {
					for (int i = 2; i < strs.length; i++) {
						JSONObject jsonObject = new JSONObject();
						// Each alarm is one field with "|" separators, which are turned into
						// commas to get label, time, days, ring, type and flag. An entry with
						// fewer than six parts stops the loop, and the entries parsed before it
						// are kept.
						String a1 = strs[i].replace("|", ",");
						String[] strings = a1.split(",");
						jsonObject.put("label", strings[0]);
						jsonObject.put("time", strings[1]);
						jsonObject.put("days", strings[2]);
						jsonObject.put("ring", strings[3]);
						jsonObject.put("type", strings[4]);
						jsonObject.put("flag", strings[5]);
						jsonArray.put(jsonObject);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (onUpdateSyncDataSets != null) {
			String str = "";
			// The listener gets "" for no alarms, for the "null" reply and for a first entry that
			// fails to parse.
			if(jsonArray.length() > 0){
				str = jsonArray.toString();
			}
			onUpdateSyncDataSets.updataSets(SMUU_DATA_GET_76, str);
		}
	}

	/** 获取心率
	 *
	 */
	public boolean cmdGet77() {
		return  sendBtCmd("GET,77,");
	}
	public void cmdGet77Re(String[] strs) {
		if (strs.length > 2) {
			Date d = new Date();
			String date = SimpleDateFormatUtil.Y_M_d().format(d);
			String time = SimpleDateFormatUtil.Hms().format(d);
			// The reading is stamped with the phone's current time, not a time from the watch.
			setLvdata(date, time, strs[2], true, 0,SMUU_DATA_GET_77);
			try {
				JSONObject jsonObject1 = new JSONObject();
				JSONArray jsonArrays = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("date_time", date + " " + time);
				jsonObject.put("timestamp", getTimeStamp2(date + " " + time));
				jsonObject.put("heart",strs[2]);
				jsonArrays.put(jsonObject);

				if (jsonArrays.length() > 0) {
					String userId = SmuuApplication.getApplication().getUserAccount();
					String deviceId = SmuuApplication.getApplication().getConnectDevice();
					jsonObject1.put("userid", userId);
					jsonObject1.put("deviceid", deviceId);
					jsonObject1.put("array", jsonArrays);
					analyticalDataCallBackJsonObject("GET,77",jsonObject1);
				}
			} catch (Exception e) {
				LogUtils.e("gy", "cmdGet77Re Exception: " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	public void cmdGet78(){
		sendCmdDatas(178, "GET,78,");
	}

	public void cmdGet78Re(String[] strs) {
		// Four fields are needed. strs[2] must be an integer or the listener is not called.
		if (strs.length > 3) {
			try{
				int time = Integer.parseInt(strs[2]);
				SmuuApplication.getApplication().setBloodSugarCreateModeDay(time);
				if (onUpdateSyncDataGets != null) {
					String b = strs[2]+","+strs[3];
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_78, b);
				}
			}catch (Exception e){
				e.printStackTrace();
				LogUtils.e("gy", "SmuuBlutoothManager cmdGet78Re Exception: " + e.getMessage());
			}
		}
	}


	public boolean cmdGet79() {
		// The flag is set before sending so that the reply is handled as the plain form.
		isSR08Get79 = false;
		return  sendBtCmd("GET,79,");
	}
	//SR08用的
	public boolean cmdGet79(int period, int last) {
		// This form has the period and last values appended, with no trailing comma.
		isSR08Get79 = true;
		return  sendBtCmd("GET,79,"+period+","+last);
	}
}
